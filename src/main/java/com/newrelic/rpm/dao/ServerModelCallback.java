package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.ServerModelRetrievedEvent;
import com.newrelic.rpm.model.core.ServerModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback handler for {@link ServerModel serverModel} requests.
 * Sends a {@link ServerModelRetrievedEvent} on response and an {@link HttpFailedEvent} on failure.
 *
 */
class ServerModelCallback implements Callback<ServerModel> {

    final
    ServerDAOImpl impl;

    ServerModelCallback(ServerDAOImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<ServerModel> call, Response<ServerModel> response)
    {
        // Sent for every HTTP status; the raw response travels with the body, which Retrofit
        // leaves null when the status is unsuccessful.
        EventBus.getDefault().post(new ServerModelRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<ServerModel> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
