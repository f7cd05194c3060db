/*
 * Reports the result of a device unregistration call to the event tracker; nothing is retried and
 * no bus event is posted. Every path tags the event with the device id. Failures also add a text
 * built from the error body or the throwable, plus the notification token.
 */
package com.newrelic.rpm.dao;

import com.newrelic.core.account.entity.NRDevice;
import com.newrelic.rpm.util.NREventTracker;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeviceUnregisterCallback implements Callback<ResponseBody> {
    final LoginDAOImpl dao;
    final NRDevice device;

    DeviceUnregisterCallback(LoginDAOImpl loginDAO, NRDevice device) {
        dao = loginDAO;
        this.device = device;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Non-2xx responses still arrive in onResponse, so they are logged as failures here rather
        // than in onFailure.
        if (response.isSuccessful()) {
            NREventTracker.trackEvent("Device Unregister=Success:" + device.getId());
        } else {
            Map<String, Object> event = new HashMap<>();
            event.put("event", "Device Unregister=Failure:" + device.getId());
            try {
                // Reading the error body can throw IOException. If it does, the put never runs and
                // the map is tracked without the Caught Exception entry.
                event.put("Caught Exception", response.errorBody() != null ? response.errorBody().string() + "Failed to unregister device " + device.getNotificationToken() : "Failed to unregister device " + device.getNotificationToken());
            } catch (IOException e) {
                e.printStackTrace();
            }
            NREventTracker.trackEvent(event);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Map<String, Object> event = new HashMap<>();
        event.put("event", "Device Unregister=Failure:" + device.getId());
        // For transport failures, the throwable's message and stack trace are included only when a
        // message exists.
        event.put("Caught Exception", t.getMessage() != null ? t.getMessage() + Arrays.toString(t.getStackTrace()) + "Failed to register device " + device.getNotificationToken() : "Failed to register device " + device.getNotificationToken());
        NREventTracker.trackEvent(event);
    }
}
