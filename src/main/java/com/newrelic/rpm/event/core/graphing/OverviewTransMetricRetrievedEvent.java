/*
 * Bundles a String-keyed map of TransMetricHolder values for an app overview with its context: the
 * app id, app name, duration and end time as Strings, the raw Response and a GraphName. It does
 * not extend HideProgressEvent.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.TransMetricHolder;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the overview trans metric info for an app.
 */
public class OverviewTransMetricRetrievedEvent {
    private long appId;
    /**
     * Here endTime is a String, whereas V3DetailMetricsRetrievedEvent stores its end time as a
     * long.
     */
    private String appname, duration, endTime;
    private HashMap<String, TransMetricHolder> metricMap;
    private Response response;
    private GraphName graphName;

    /**
     * appname, duration and endTime are consecutive String parameters, so a wrong order still
     * compiles and only shows up in what the getters return.
     */
    public OverviewTransMetricRetrievedEvent(long appId, String appname, String duration, String endTime, HashMap<String, TransMetricHolder> metricMap, Response response, GraphName graphName) {
        this.appId = appId;
        this.appname = appname;
        this.duration = duration;
        this.endTime = endTime;
        this.metricMap = metricMap;
        this.response = response;
        this.graphName = graphName;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppname() {
        return appname;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public HashMap<String, TransMetricHolder> getMetricMap() {
        return metricMap;
    }

    public Response getResponse() {
        return response;
    }

    public GraphName getGraphName() {
        return graphName;
    }
}
