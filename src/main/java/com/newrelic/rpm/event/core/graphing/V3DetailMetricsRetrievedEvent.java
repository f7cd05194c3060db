/*
 * Delivers a String-keyed map of V3MetricHolder values, or of any subtype, with its context: the
 * app id, a duration, the end time as a long, the raw Response and a GraphName. It can be handled
 * as a HideProgressEvent.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.V3MetricHolder;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the Detail Metric info and also contains the V3MetricHolder metric info
 */
public class V3DetailMetricsRetrievedEvent extends HideProgressEvent {
    private long appId;
    private long endTime;
    private String duration;
    private Response response;
    /**
     * The wildcard lets one event carry a map of any V3MetricHolder subtype. Through this
     * reference, values read back as V3MetricHolder, and nothing but null can be put in.
     */
    private HashMap<String, ? extends V3MetricHolder> metricMap;
    private GraphName graphName;

    /**
     * Here duration comes before endTime in the parameter list, the reverse of the field order.
     */
    public V3DetailMetricsRetrievedEvent(long appId, String duration, long endTime, Response response, HashMap<String, ? extends V3MetricHolder> metricMap, GraphName graphName) {
        this.appId = appId;
        this.duration = duration;
        this.endTime = endTime;
        this.response = response;
        this.metricMap = metricMap;
        this.graphName = graphName;
    }

    public long getAppId() {
        return appId;
    }

    public String getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public Response getResponse() {
        return response;
    }

    public HashMap<String, ? extends V3MetricHolder> getMetricMap() {
        return metricMap;
    }

    public GraphName getGraphName() {
        return graphName;
    }
}
