/*
 * Handles a crash-spark request that returns a map of String keys to CrashSpark. It posts
 * CrashSparkRetrieved or HttpFailedEvent and clears impl.isRetrievingCrashChart in both callbacks.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.CrashSparkRetrieved;
import com.newrelic.rpm.model.crash.CrashSpark;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$12 implements Callback<HashMap<String, CrashSpark>> {
    final MobileDAOImpl impl;

    MobileDAOImpl$12(MobileDAOImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<HashMap<String, CrashSpark>> call, Response<HashMap<String, CrashSpark>> response) {
        // The flag is cleared ahead of the post on both paths, so it is never left set once a
        // reply or a failure arrives.
        impl.isRetrievingCrashChart = false;
        // The body is null on a non-2xx status. The raw response is passed along so subscribers
        // can inspect the status themselves.
        EventBus.getDefault().post(new CrashSparkRetrieved(response.body(), response));
    }

    @Override
    public void onFailure(Call<HashMap<String, CrashSpark>> call, Throwable error) {
        impl.isRetrievingCrashChart = false;
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
