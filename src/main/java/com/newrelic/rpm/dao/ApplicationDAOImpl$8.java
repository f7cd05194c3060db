/*
 * Completes a V3 metrics request for one app by posting V3DetailMetricsRetrievedEvent, tagged
 * GraphName.BrowserResponseTime. The event carries the app id, duration, end time, response and
 * its map of V3MetricHolder by key. Transport failures post HttpFailedEvent, and no DAO flag is
 * changed on either path.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.V3DetailMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.V3MetricHolder;
import com.newrelic.rpm.util.NRDateUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$8 implements Callback<HashMap<String, V3MetricHolder>> {

    final long appId;
    final ApplicationDAOImpl dao;
    final String duration;
    /**
     * Kept as the String the request was made with and converted to a long only when the response
     * arrives.
     */
    final String endTime;

    ApplicationDAOImpl$8(ApplicationDAOImpl dao, long appId, String duration, String endTime) {
        this.dao = dao;
        this.appId = appId;
        this.duration = duration;
        this.endTime = endTime;
    }

    @Override
    public void onResponse(Call<HashMap<String, V3MetricHolder>> call, Response<HashMap<String, V3MetricHolder>> response) {
        // The end time is converted with NRDateUtils.getEndTimeLong here; the event is posted for
        // any status, with a null map on an error status.
        this.dao.bus.post(new V3DetailMetricsRetrievedEvent(this.appId, this.duration, NRDateUtils.getEndTimeLong(this.endTime), response, response.body(), GraphName.BrowserResponseTime));
    }

    @Override
    public void onFailure(Call<HashMap<String, V3MetricHolder>> call, Throwable t) {
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
