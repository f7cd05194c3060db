/*
 * Retrofit callback for a server's event list that clears the owning ServerDAOImpl's
 * isRetrievingEvents flag and posts a ShowEventsEvent labelled with the server name.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowEventsEvent;
import com.newrelic.rpm.model.core.NREventModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerEventsCallback implements Callback<List<NREventModel>> {

    final
    ServerDAOImpl impl;

    final String serverName;

    ServerEventsCallback(ServerDAOImpl impl, String serverName)
    {
        this.impl = impl;
        this.serverName = serverName;
    }

    @Override
    public void onResponse(Call<List<NREventModel>> call, Response<List<NREventModel>> response) {
        // The flag is cleared before posting on both paths, so it does not stay set once the
        // request has ended.
        impl.isRetrievingEvents = false;
        EventBus.getDefault().post(new ShowEventsEvent(
                response.body(),
                response,
                serverName,
                null
        ));
    }

    @Override
    public void onFailure(Call<List<NREventModel>> call, Throwable t) {
        impl.isRetrievingEvents = false;
        // Failure is reported through the same ShowEventsEvent, with null body and response plus
        // the throwable, rather than as an HttpFailedEvent.
        EventBus.getDefault().post(new ShowEventsEvent(null, null, serverName, t));
    }
}
