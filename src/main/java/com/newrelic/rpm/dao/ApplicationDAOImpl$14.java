/*
 * Completes a detail transaction metrics request and, like ApplicationDAOImpl$13, posts
 * DetailTransMetricsRetrievedEvent with the response and its map on success. On a transport
 * failure it does not post HttpFailedEvent; it posts the same event type again. Subscribers of
 * DetailTransMetricsRetrievedEvent therefore hear about both outcomes.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.graphing.DetailTransMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.TransMetricHolder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$14 implements Callback<HashMap<String, TransMetricHolder>> {

    final long appId;
    final String appName;
    final ApplicationDAOImpl dao;
    final String duration;
    final String metricGuid;
    final String value;

    ApplicationDAOImpl$14(ApplicationDAOImpl dao, long appId, String appName, String metricGuid, String value, String duration) {
        this.dao = dao;
        this.appId = appId;
        this.appName = appName;
        this.metricGuid = metricGuid;
        this.value = value;
        this.duration = duration;
    }

    @Override
    public void onResponse(Call<HashMap<String, TransMetricHolder>> call, Response<HashMap<String, TransMetricHolder>> response) {
        this.dao.bus.post(new DetailTransMetricsRetrievedEvent(this.appId, this.appName, this.metricGuid, this.value, this.duration, response, response.body()));
    }

    @Override
    public void onFailure(Call<HashMap<String, TransMetricHolder>> call, Throwable t) {
        // On failure the value becomes an empty string and both the response and map are null; a
        // successful post always has a non-null response, so a null response marks failure.
        this.dao.bus.post(new DetailTransMetricsRetrievedEvent(this.appId, this.appName, this.metricGuid, "", this.duration, null, null));
    }
}
