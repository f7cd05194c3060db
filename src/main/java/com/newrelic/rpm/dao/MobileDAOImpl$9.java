/*
 * Turns a CrashReport request into a ShowCrashSummaryEvent, echoing the captured listState and
 * mobileName. impl.isRetrievingCrashes is cleared on both outcomes.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.crash.ShowCrashSummaryEvent;
import com.newrelic.rpm.model.crash.CrashReport;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$9 implements Callback<CrashReport> {
    final MobileDAOImpl impl;
    final String listState;
    final String mobileName;

    MobileDAOImpl$9(MobileDAOImpl impl, String listState, String mobileName) {
        this.impl = impl;
        this.listState = listState;
        this.mobileName = mobileName;
    }

    @Override
    public void onResponse(Call<CrashReport> call, Response<CrashReport> response) {
        // The flag is cleared before posting, so subscribers see it reset. The body is null on a
        // non-2xx status, and the error slot is null on this path.
        impl.isRetrievingCrashes = false;
        EventBus.getDefault().post(new ShowCrashSummaryEvent(listState, response.body(), response, mobileName, null));
    }

    @Override
    public void onFailure(Call<CrashReport> call, Throwable error) {
        impl.isRetrievingCrashes = false;
        // On a transport failure, body and response are null and the Throwable is carried in the
        // same event type used for success.
        EventBus.getDefault().post(new ShowCrashSummaryEvent(listState, null, null, mobileName, error));
    }
}
