/*
 * Completes a detail transaction metrics request by posting DetailTransMetricsRetrievedEvent. The
 * event carries the request's app id, app name, metric guid, value and duration, plus the response
 * and its map of TransMetricHolder by key. No DAO flags are touched. Transport failures post
 * HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.DetailTransMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.TransMetricHolder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$13 implements Callback<HashMap<String, TransMetricHolder>> {

    final long appId;
    final String appName;
    final ApplicationDAOImpl dao;
    final String duration;
    final String metricGuid;
    final String value;

    /**
     * metricGuid comes before value, which comes before duration; all three are Strings, so the
     * compiler cannot catch a swapped argument.
     */
    ApplicationDAOImpl$13(ApplicationDAOImpl dao, long appId, String appName, String metricGuid, String value, String duration) {
        this.dao = dao;
        this.appId = appId;
        this.appName = appName;
        this.metricGuid = metricGuid;
        this.value = value;
        this.duration = duration;
    }

    @Override
    public void onResponse(Call<HashMap<String, TransMetricHolder>> call, Response<HashMap<String, TransMetricHolder>> response) {
        // Posted whatever the status; an error status leaves the map null.
        this.dao.bus.post(new DetailTransMetricsRetrievedEvent(this.appId, this.appName, this.metricGuid, this.value, this.duration, response, response.body()));
    }

    @Override
    public void onFailure(Call<HashMap<String, TransMetricHolder>> call, Throwable t) {
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
