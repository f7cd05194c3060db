/*
 * Retrofit callback for a ServerModel request. For every response it posts a
 * ServerModelRetrievedEvent with the body and raw response; on a transport failure it posts an
 * HttpFailedEvent. Both go to the default EventBus.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.ServerModelRetrievedEvent;
import com.newrelic.rpm.model.core.ServerModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerModelCallback2 implements Callback<ServerModel> {

    final
    ServerDAOImpl impl;

    ServerModelCallback2(ServerDAOImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<ServerModel> call, Response<ServerModel> response)
    {
        // The body may come from an unsuccessful response; the passed Response lets subscribers
        // tell.
        EventBus.getDefault().post(new ServerModelRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<ServerModel> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
