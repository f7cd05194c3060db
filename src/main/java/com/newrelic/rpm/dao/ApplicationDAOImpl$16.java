/*
 * Completes a transaction metrics request by posting TransMetricsRetrievedEvent with the response
 * and its metric map. The event also carries the app id, app name and duration captured at
 * construction. Transport failures post HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.TransMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.TransMetricHolder;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$16 implements Callback<HashMap<String, TransMetricHolder>> {

    final long appId;
    final String appName;
    final ApplicationDAOImpl dao;
    final String duration;

    ApplicationDAOImpl$16(ApplicationDAOImpl dao, long appId, String appName, String duration) {
        this.dao = dao;
        this.appId = appId;
        this.appName = appName;
        this.duration = duration;
    }

    @Override
    public void onResponse(Call<HashMap<String, TransMetricHolder>> call, Response<HashMap<String, TransMetricHolder>> response) {
        // The third and fourth arguments are fixed, 0L and the label "time_percentage", which set
        // this result apart from the one ApplicationDAOImpl$15 posts.
        this.dao.bus.post(new TransMetricsRetrievedEvent(this.appId, this.appName, 0L, "time_percentage", this.duration, response, response.body()));
    }

    @Override
    public void onFailure(Call<HashMap<String, TransMetricHolder>> call, Throwable t) {
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
