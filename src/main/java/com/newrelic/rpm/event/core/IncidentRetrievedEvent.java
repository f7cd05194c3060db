/*
 * Bundles one IncidentModel with a raw retrofit Response. Both are stored exactly as passed in and
 * have no setters.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.IncidentModel;

import retrofit2.Response;

public class IncidentRetrievedEvent {

    private IncidentModel incidentModel;
    private Response response;

    public IncidentRetrievedEvent(IncidentModel incidentModel, Response response) {
        this.incidentModel = incidentModel;
        this.response = response;
    }

    public IncidentModel getIncidentModel() {
        return incidentModel;
    }

    public Response getResponse() {
        return response;
    }
}
