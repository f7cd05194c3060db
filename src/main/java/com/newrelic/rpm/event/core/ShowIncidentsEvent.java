/*
 * A HideProgressEvent subclass that pairs a list of IncidentModel objects with a raw retrofit
 * Response. It has no emptiness helper, so callers must handle a null list.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.IncidentModel;

import java.util.List;

import retrofit2.Response;

public class ShowIncidentsEvent extends HideProgressEvent {

    private List<IncidentModel> incidentModels;
    private Response response;

    public ShowIncidentsEvent(List<IncidentModel> incidentModels, Response response) {
        this.incidentModels = incidentModels;
        this.response = response;
    }

    public List<IncidentModel> getIncidentModels() {
        return incidentModels;
    }

    public Response getResponse() {
        return response;
    }
}
