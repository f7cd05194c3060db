/*
 * Tracks the outcome of a push-device registration call and retries through the login DAO when the
 * transport fails. The retry counter lives on the shared LoginDAOImpl, so a success resets it for
 * later registrations and each failure increments it.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.core.account.entity.NRDevice;
import com.newrelic.rpm.util.NREventTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeviceRegisterCallback implements Callback<ResponseBody> {
    final NRDevice device;
    final LoginToken token;

    final LoginDAOImpl dao;

    DeviceRegisterCallback(LoginDAOImpl loginDAO, NRDevice device, LoginToken token) {
        dao = loginDAO;
        this.device = device;
        this.token = token;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The counter resets on any HTTP response, including non-2xx ones, because Retrofit calls
        // onFailure only for transport or conversion errors.
        dao.registerRetry=0;
        NREventTracker.trackEvent("Device Registered=Success");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        dao.registerRetry++;
        // Counting from 0, failures one to four bring the counter to 1–4 and each re-registers;
        // the fifth brings it to 5 and stops, so at most four retries follow the first attempt.
        if (dao.registerRetry < 5) {
            dao.register(device, token);
        }

        Map<String, Object> event = new HashMap<>();

        event.put("event", "Device Registered+Failure");
        // The failure event is tracked on every failure, whether or not a retry was issued. When
        // the throwable has no message, only the token text is recorded.
        event.put("Caught Exception", t.getMessage() != null ? t.getMessage() + Arrays.toString(t.getStackTrace()) + "Failed to register device " + device.getNotificationToken() : "Failed to register device " + device.getNotificationToken());
        NREventTracker.trackEvent(event);
    }
}
