/*
 * Pairs a HawthornIncidentDetail with a raw Retrofit Response, and both are stored as given and
 * returned unchanged by their getters.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.hawthorn.HawthornIncidentDetail;

import retrofit2.Response;

public class IncidentDetailRetrievedEvent {

    private HawthornIncidentDetail incidentModel;
    /**
     * Raw type, so code reading the body must know its actual type itself.
     */
    private Response response;

    public IncidentDetailRetrievedEvent(HawthornIncidentDetail incidentModel, Response response) {
        this.incidentModel = incidentModel;
        this.response = response;
    }

    public HawthornIncidentDetail getIncidentModel() {
        return incidentModel;
    }

    public Response getResponse() {
        return response;
    }
}
