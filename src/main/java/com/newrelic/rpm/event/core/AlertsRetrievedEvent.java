/*
 * A HideProgressEvent subclass that pairs a list of IncidentModel objects with a raw retrofit
 * Response, both stored as passed in.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.IncidentModel;

import java.util.List;

import retrofit2.Response;

public class AlertsRetrievedEvent extends HideProgressEvent {

    private List<IncidentModel> incidentModels;
    private Response response;

    public AlertsRetrievedEvent(List<IncidentModel> incidentModels, Response response) {
        this.incidentModels = incidentModels;
        this.response = response;
    }

    public List<IncidentModel> getIncidentModels() {
        return incidentModels;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * A null list counts as empty, so callers need no separate null check. Null gives true, an
     * empty list gives true, and a list of two incidents gives false.
     */
    public boolean getIsEmpty() {
        return incidentModels == null ? true : incidentModels.isEmpty();
    }
}
