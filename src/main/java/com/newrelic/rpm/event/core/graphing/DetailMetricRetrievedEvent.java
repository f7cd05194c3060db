/*
 * Delivers a list of NRMetricModel results with their raw Response. Each event is tagged either by
 * a GraphName or by a numeric metric id, depending on which constructor built it.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.NRMetricModel;

import java.util.List;

import retrofit2.Response;

/**
 * Event that contains the retrieved Detail metric model(s).
 */
public class DetailMetricRetrievedEvent extends HideProgressEvent {
    private List<NRMetricModel> nrMetricModels;
    private Response response;
    private GraphName graphName;
    private int metricId;

    /**
     * Leaves metricId at its int default of 0, so getMetricId returns 0 for events built here.
     */
    public DetailMetricRetrievedEvent(List<NRMetricModel> nrMetricModels, Response response, GraphName graphName) {
        this.nrMetricModels = nrMetricModels;
        this.response = response;
        this.graphName = graphName;
    }

    /**
     * Forces graphName to GraphName.PLUGIN. For example, new DetailMetricRetrievedEvent(list,
     * resp, 42) yields getGraphName() == PLUGIN and getMetricId() == 42.
     */
    public DetailMetricRetrievedEvent(List<NRMetricModel> nrMetricModels, Response response, int  metricId) {
        this.nrMetricModels = nrMetricModels;
        this.response = response;
        this.metricId = metricId;
        this.graphName = GraphName.PLUGIN;
    }

    public List<NRMetricModel> getNrMetricModels() {
        return nrMetricModels;
    }

    public Response getResponse() {
        return response;
    }

    public GraphName getGraphName() {
        return graphName;
    }

    public int getMetricId() {
        return metricId;
    }
}
