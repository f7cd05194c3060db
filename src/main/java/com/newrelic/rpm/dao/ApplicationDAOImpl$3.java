/*
 * Completes a deployment marker request for one app by posting
 * DetailDeploymentMarkerMetricsRetrievedEvent with the app id, duration, response and its map of
 * DeploymentMarkerHolder by key. The graph is fixed to GraphName.AppserverResponseTime, which sets
 * this result apart from the one ApplicationDAOImpl$6 posts. Transport failures post
 * HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.DetailDeploymentMarkerMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.DeploymentMarkerHolder;
import com.newrelic.rpm.model.graphing.GraphName;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$3 implements Callback<HashMap<String, DeploymentMarkerHolder>> {

    final long appId;
    final ApplicationDAOImpl dao;
    final String duration;

    ApplicationDAOImpl$3(ApplicationDAOImpl dao, long appId, String duration) {
        this.dao = dao;
        this.appId = appId;
        this.duration = duration;
    }

    @Override
    public void onResponse(Call<HashMap<String, DeploymentMarkerHolder>> call, Response<HashMap<String, DeploymentMarkerHolder>> response) {
        // Posted for any status; an error status leaves the map null.
        this.dao.bus.post(new DetailDeploymentMarkerMetricsRetrievedEvent(this.appId, GraphName.AppserverResponseTime, this.duration, response, response.body()));
    }

    @Override
    public void onFailure(Call<HashMap<String, DeploymentMarkerHolder>> call, Throwable t) {
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
