/*
 * Retrofit callback for a server summary. It posts a ServerSummaryRetrievedEvent with the body and
 * raw response for every response, and an HttpFailedEvent on a transport failure, both on the
 * default EventBus.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.ServerSummaryRetrievedEvent;
import com.newrelic.rpm.model.graphing.ServerSummary;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerSummaryCallback implements Callback<ServerSummary> {

    final
    ServerDAOImpl impl;

    ServerSummaryCallback(ServerDAOImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<ServerSummary> call, Response<ServerSummary> response)
    {
        // No status check is made, so subscribers must inspect the Response before trusting the
        // body.
        EventBus.getDefault().post(new ServerSummaryRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<ServerSummary> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
