/*
 * Pairs a violations response with a raw Retrofit response. Both are stored as given, so either
 * may be null, and receivers read them through the two getters.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.ViolationsResponse;

import retrofit2.Response;

public class HawthornViolationsRetrievedEvent {
    private ViolationsResponse violationsResponse;
    private Response response;

    public HawthornViolationsRetrievedEvent(ViolationsResponse violationsResponse, Response response)  {
        this.violationsResponse = violationsResponse;
        this.response = response;
    }

    public ViolationsResponse getViolationsResponse() {
        return violationsResponse;
    }

    public Response getResponse() {
        return response;
    }
}
