/*
 * Bundles a String-keyed map of TransMetricHolder values with its request context: the app id and
 * name, a numeric metric id, a value string, a duration and the raw Response. It is the long-id
 * counterpart of DetailTransMetricsRetrievedEvent and does not extend HideProgressEvent.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.graphing.TransMetricHolder;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the trans metric info
 */
public class TransMetricsRetrievedEvent {
    private long appId;
    private String appname;
    private long metricId;
    private String value;
    private String duration;
    private Response response;
    private HashMap<String, TransMetricHolder> metricMap;

    /**
     * appId and metricId are both long, and value and duration are adjacent Strings, so swapped
     * arguments still compile; the map is stored by reference.
     */
    public TransMetricsRetrievedEvent(long appId, String appname, long metricId, String value, String duration, Response response, HashMap<String, TransMetricHolder> metricMap) {
        this.appId = appId;
        this.appname = appname;
        this.metricId = metricId;
        this.value = value;
        this.duration = duration;
        this.response = response;
        this.metricMap = metricMap;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppname() {
        return appname;
    }

    public long getMetricId() {
        return metricId;
    }

    public String getValue() {
        return value;
    }

    public String getDuration() {
        return duration;
    }

    public Response getResponse() {
        return response;
    }

    public HashMap<String, TransMetricHolder> getMetricMap() {
        return metricMap;
    }
}
