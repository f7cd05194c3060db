/*
 * Pairs a list of ServerV2Model objects with a raw retrofit Response, both stored as given.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.ServerV2Model;

import java.util.List;

import retrofit2.Response;

public class ServersRetrievedEvent {

    private List<ServerV2Model> serverModels;
    private Response response;

    public ServersRetrievedEvent(List<ServerV2Model> serverModels, Response response) {
        this.serverModels = serverModels;
        this.response = response;
    }

    public List<ServerV2Model> getServerModels() {
        return serverModels;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Null counts as empty. Null gives true, an empty list gives true, and one server gives false.
     */
    public boolean getIsEmpty() {
        return serverModels == null ? true : serverModels.isEmpty();
    }
}
