/*
 * Bundles a String-keyed map of DeploymentMarkerHolder values with the context it belongs to: an
 * app id, a GraphName, a duration string and the raw Response. A receiver can match the id, graph
 * name and duration against the chart it requested.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.graphing.DeploymentMarkerHolder;
import com.newrelic.rpm.model.graphing.GraphName;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the deployment marker metric info
 */
public class DetailDeploymentMarkerMetricsRetrievedEvent {
    private long appId;
    private GraphName graphName;
    private String duration;
    private Response response;
    private HashMap<String, DeploymentMarkerHolder> metricMap;

    /**
     * The map is kept by reference rather than copied, and none of the arguments is checked for
     * null.
     */
    public DetailDeploymentMarkerMetricsRetrievedEvent(long appId, GraphName graphName, String duration, Response response, HashMap<String, DeploymentMarkerHolder> metricMap) {
        this.appId = appId;
        this.graphName = graphName;
        this.duration = duration;
        this.response = response;
        this.metricMap = metricMap;
    }

    public GraphName getGraphName() {
        return graphName;
    }

    public long getAppId() {
        return appId;
    }

    public String getDuration() {
        return duration;
    }

    public Response getResponse() {
        return response;
    }

    public HashMap<String, DeploymentMarkerHolder> getMetricMap() {
        return metricMap;
    }
}
