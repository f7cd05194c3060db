/*
 * Pairs an AppSummary with the raw retrofit2 Response it was read from. Both are set once in the
 * constructor and only read afterwards, and the class can be handled as a HideProgressEvent.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.AppSummary;

import retrofit2.Response;

/**
 * Event that contains the retrieved app summary
 */
public class AppSummaryRetrievedEvent extends HideProgressEvent {
    private AppSummary appSummary;
    private Response response;

    public AppSummaryRetrievedEvent(AppSummary appSummary, Response response) {
        this.appSummary = appSummary;
        this.response = response;
    }

    public AppSummary getAppSummary() {
        return appSummary;
    }

    public Response getResponse() {
        return response;
    }
}
