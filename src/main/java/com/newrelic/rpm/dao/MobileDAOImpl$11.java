/*
 * Delivers a CrashDetail result for the captured mobileName and clears the owning impl's
 * isRetrievingCrash flag on either outcome.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.crash.CrashDetailRetrievedEvent;
import com.newrelic.rpm.model.crash.CrashDetail;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$11 implements Callback<CrashDetail> {
    final MobileDAOImpl impl;
    final String mobileName;

    MobileDAOImpl$11(MobileDAOImpl impl, String mobileName) {
        this.impl = impl;
        this.mobileName = mobileName;
    }

    @Override
    public void onResponse(Call<CrashDetail> call, Response<CrashDetail> response) {
        // The flag is reset before posting, so a subscriber reacting to the event already sees it
        // cleared. The failure path mirrors this, so the flag is never left set after either
        // callback.
        impl.isRetrievingCrash = false;
        EventBus.getDefault().post(new CrashDetailRetrievedEvent(mobileName, response.body(), response));
    }

    @Override
    public void onFailure(Call<CrashDetail> call, Throwable error) {
        impl.isRetrievingCrash = false;
        // A failure is reported as a generic HttpFailedEvent, which does not carry mobileName.
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
