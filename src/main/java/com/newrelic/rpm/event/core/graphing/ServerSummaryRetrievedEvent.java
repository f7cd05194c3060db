/*
 * Carries a ServerSummary together with the raw retrofit2 Response it came with. It can be handled
 * as a HideProgressEvent and exposes both values through getters, with no way to change them
 * afterwards.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.ServerSummary;

import retrofit2.Response;

/**
 * Event that contains the retrieved server summary
 */
public class ServerSummaryRetrievedEvent extends HideProgressEvent {
    private ServerSummary serverSummary;
    private Response response;

    public ServerSummaryRetrievedEvent(ServerSummary serverSummary, Response response) {
        this.serverSummary = serverSummary;
        this.response = response;
    }

    public ServerSummary getServerSummary() {
        return serverSummary;
    }

    public Response getResponse() {
        return response;
    }
}
