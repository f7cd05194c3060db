/*
 * Turns a CrashReport request result into a ShowCrashesEvent on the default EventBus. The
 * listState and mobileName captured at construction are echoed back on both paths, so subscribers
 * can match the result to the request that produced it.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.crash.ShowCrashesEvent;
import com.newrelic.rpm.model.crash.CrashReport;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$10 implements Callback<CrashReport> {
    final MobileDAOImpl impl;
    final String listState;
    final String mobileName;

    MobileDAOImpl$10(MobileDAOImpl impl, String listState, String mobileName) {
        this.impl = impl;
        this.listState = listState;
        this.mobileName = mobileName;
    }

    @Override
    public void onResponse(Call<CrashReport> call, Response<CrashReport> response) {
        // Success and HTTP-error replies both take this path with a null error slot. The body is
        // null on a non-2xx status.
        EventBus.getDefault().post(new ShowCrashesEvent(listState, response.body(), response, mobileName, null));
    }

    @Override
    public void onFailure(Call<CrashReport> call, Throwable error) {
        // On a transport failure, body and response are both null and the Throwable fills the last
        // slot, so one event type carries both outcomes.
        EventBus.getDefault().post(new ShowCrashesEvent(listState, null, null, mobileName, error));
    }
}
