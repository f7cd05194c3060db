/*
 * Pairs a list of ApplicationV2Model objects with a raw retrofit Response. Both are stored as
 * passed in and have no setters.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.ApplicationV2Model;

import java.util.List;

import retrofit2.Response;

public class ApplicationsRetrievedEvent {

    private List<ApplicationV2Model> applicationModels;
    private Response response;

    public ApplicationsRetrievedEvent(List<ApplicationV2Model> applicationModels, Response response) {
        this.applicationModels = applicationModels;
        this.response = response;
    }

    public List<ApplicationV2Model> getApplicationModels() {
        return applicationModels;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * A null list and an empty list both count as empty. With null the ternary returns true before
     * isEmpty is called; with three models it returns false.
     */
    public boolean getIsEmpty() {
        return applicationModels == null ? true : applicationModels.isEmpty();
    }
}
