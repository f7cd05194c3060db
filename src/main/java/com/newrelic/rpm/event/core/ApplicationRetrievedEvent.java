/*
 * Bundles one ApplicationModel with a retrofit Response. Both are stored as given, with no null
 * check, and are only read back through the getters.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.ApplicationModel;

import retrofit2.Response;

public class ApplicationRetrievedEvent {

    private ApplicationModel applicationModel;
    /**
     * This is the raw Response type, so getResponse gives callers no typed body.
     */
    private Response response;

    public ApplicationRetrievedEvent(ApplicationModel applicationModel, Response response) {
        this.applicationModel = applicationModel;
        this.response = response;
    }

    public ApplicationModel getApplicationModel() {
        return applicationModel;
    }

    public Response getResponse() {
        return response;
    }
}
