/*
 * Handles a crash-detail chart request that returns a map of String keys to CrashSpark. It posts
 * CrashDetailChartRetrievedEvent or HttpFailedEvent and clears impl.isRetrievingCrashDetailChart
 * on either outcome.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.CrashDetailChartRetrievedEvent;
import com.newrelic.rpm.model.crash.CrashSpark;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$13 implements Callback<HashMap<String, CrashSpark>> {
    final MobileDAOImpl impl;

    MobileDAOImpl$13(MobileDAOImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<HashMap<String, CrashSpark>> call, Response<HashMap<String, CrashSpark>> response) {
        // This callback has the same payload type as MobileDAOImpl$12 but clears a different flag
        // and posts a different event. Using one in place of the other would reset the wrong flag.
        impl.isRetrievingCrashDetailChart = false;
        EventBus.getDefault().post(new CrashDetailChartRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<HashMap<String, CrashSpark>> call, Throwable error) {
        impl.isRetrievingCrashDetailChart = false;
        // The failure path also clears the flag first, so a failed request does not leave it set.
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
