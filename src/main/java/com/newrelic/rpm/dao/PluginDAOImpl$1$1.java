/*
 * Second-attempt callback for the plugin summary retry started in PluginDAOImpl$1. A 2xx reply
 * posts PluginSummaryRetrievedEvent, while another non-2xx reply or a transport failure posts
 * HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.PluginSummaryRetrievedEvent;
import com.newrelic.rpm.model.core.PluginModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PluginDAOImpl$1$1 implements Callback<PluginModel> {
    final PluginDAOImpl$1 parent;

    PluginDAOImpl$1$1(PluginDAOImpl$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<PluginModel> call, Response<PluginModel> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new PluginSummaryRetrievedEvent(response.body(), response));
        } else {
            // No further clone is made here, so a request is sent at most twice. The failing
            // response travels with a null Throwable.
            EventBus.getDefault().post(new HttpFailedEvent(null, response));
        }

    }

    @Override
    public void onFailure(Call<PluginModel> call, Throwable error) {
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
