/*
 * Pairs a list of IncidentModel objects with a raw retrofit Response, both stored as given.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.IncidentModel;

import java.util.List;

import retrofit2.Response;

public class IncidentsRetrievedEvent {

    private List<IncidentModel> incidents;
    private Response response;

    public IncidentsRetrievedEvent(List<IncidentModel> incidents, Response response) {
        this.incidents = incidents;
        this.response = response;
    }

    public List<IncidentModel> getIncidents() {
        return incidents;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Null counts as empty. Null gives true, an empty list gives true, and one incident gives
     * false.
     */
    public boolean getIsEmpty() {
        return incidents == null ? true : incidents.isEmpty();
    }
}
