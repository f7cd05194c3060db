/*
 * Retrofit callback that turns a server network I/O metrics response into a
 * V3DetailMetricsRetrievedEvent tagged GraphName.ServerNetworkIO on the default EventBus. It
 * carries the server id, duration and end time captured at construction. A transport failure is
 * posted as an HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.V3DetailMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.V3MetricHolder;
import com.newrelic.rpm.util.NRDateUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServerNetworkIoCallback implements Callback<HashMap<String, V3MetricHolder>> {

    final ServerDAOImpl impl;

    final long serverId;
    final String duration;
    final String endTime;

    ServerNetworkIoCallback(ServerDAOImpl impl, long serverId, String duration, String endTime)
    {
        this.impl = impl;
        this.serverId = serverId;
        this.duration = duration;
        this.endTime = endTime;
    }

    @Override
    public void onResponse(Call<HashMap<String, V3MetricHolder>> call, Response<HashMap<String, V3MetricHolder>> response) {
        // Posted whether or not the status is successful; the Response goes along with its body
        // for status checks, and the end time string becomes a long via NRDateUtils.
        EventBus.getDefault().post(new V3DetailMetricsRetrievedEvent(
                serverId,
                duration,
                NRDateUtils.getEndTimeLong(endTime),
                response,
                response.body(),
                GraphName.ServerNetworkIO
        ));
    }

    @Override
    public void onFailure(Call<HashMap<String, V3MetricHolder>> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
