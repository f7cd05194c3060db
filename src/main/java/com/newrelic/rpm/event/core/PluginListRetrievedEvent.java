/*
 * Pairs a list of PluginModel objects with a raw retrofit Response. There is no emptiness helper,
 * so a null list reaches callers unchanged.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.PluginModel;

import java.util.List;

import retrofit2.Response;

public class PluginListRetrievedEvent {

    private List<PluginModel> pluginModels;
    private Response response;

    public PluginListRetrievedEvent(List<PluginModel> pluginModels, Response response) {
        this.pluginModels = pluginModels;
        this.response = response;
    }

    public List<PluginModel> getPluginModels() {
        return pluginModels;
    }

    public Response getResponse() {
        return response;
    }
}
