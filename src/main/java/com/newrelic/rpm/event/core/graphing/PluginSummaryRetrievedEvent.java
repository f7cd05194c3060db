/*
 * Pairs a PluginModel with its raw retrofit2 Response. It does not extend HideProgressEvent, and
 * both values are set once in the constructor and read through getters.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.core.PluginModel;

import retrofit2.Response;

/**
 * Event that contains the retrieved Plugin Summary
 */
public class PluginSummaryRetrievedEvent {
    private PluginModel pluginModel;
    private Response response;

    public PluginSummaryRetrievedEvent(PluginModel pluginModel, Response response) {
        this.pluginModel = pluginModel;
        this.response = response;
    }

    public PluginModel getPluginModel() {
        return pluginModel;
    }

    public Response getResponse() {
        return response;
    }
}
