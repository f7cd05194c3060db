/*
 * Pairs a ServerModel with the raw retrofit2 Response it was read from. The class can be handled
 * as a HideProgressEvent, and its two values are set only in the constructor.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.ServerModel;

import retrofit2.Response;

/**
 * Event that contains the retrieved Server Model
 */
public class ServerModelRetrievedEvent extends HideProgressEvent {
    private ServerModel serverModel;
    private Response response;

    public ServerModelRetrievedEvent(ServerModel serverModel, Response response) {
        this.serverModel = serverModel;
        this.response = response;
    }

    public ServerModel getServerModel() {
        return serverModel;
    }

    public Response getResponse() {
        return response;
    }
}
