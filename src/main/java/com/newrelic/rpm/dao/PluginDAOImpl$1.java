/*
 * Fetches a PluginModel summary with one retry. A 2xx reply posts PluginSummaryRetrievedEvent. A
 * non-2xx reply re-sends a clone through PluginDAOImpl$1$1. A transport failure posts
 * HttpFailedEvent immediately.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.PluginSummaryRetrievedEvent;
import com.newrelic.rpm.model.core.PluginModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PluginDAOImpl$1 implements Callback<PluginModel> {
    final PluginDAOImpl impl;

    PluginDAOImpl$1(PluginDAOImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<PluginModel> call, Response<PluginModel> response) {
        // In the else branch, clone() is needed because a Retrofit Call can be executed only once.
        // The copy repeats the same request.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new PluginSummaryRetrievedEvent(response.body(), response));
        } else {
            // Retry the request once before reporting the failure
            call.clone().enqueue(new PluginDAOImpl$1$1(this));
        }

    }

    @Override
    public void onFailure(Call<PluginModel> call, Throwable error) {
        // Only HTTP status failures get the second attempt. Network errors are reported on the
        // first try.
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
