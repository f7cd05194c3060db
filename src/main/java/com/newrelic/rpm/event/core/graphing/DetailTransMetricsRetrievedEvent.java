/*
 * Bundles a String-keyed map of TransMetricHolder values with its request details: app id and
 * name, a metric GUID string, a value string, a duration and the raw Response. It differs from
 * TransMetricsRetrievedEvent only in naming the metric by a String GUID instead of a long id.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.graphing.TransMetricHolder;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the Detail Metric info and also contains the TransMetric info.
 */
public class DetailTransMetricsRetrievedEvent {
    private long appId;
    private String appname;
    private String metricGuid;
    private String value;
    private String duration;
    private Response response;
    private HashMap<String, TransMetricHolder> metricMap;

    /**
     * Takes seven positional arguments. metricGuid, value and duration are all Strings, so passing
     * them in the wrong order compiles silently.
     */
    public DetailTransMetricsRetrievedEvent(long appId, String appname, String metricGuid, String value, String duration, Response response, HashMap<String, TransMetricHolder> metricMap) {
        this.appId = appId;
        this.appname = appname;
        this.metricGuid = metricGuid;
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

    public String getMetricGuid() {
        return metricGuid;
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
