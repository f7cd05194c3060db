/*
 * Carries a list of NRMetricModel objects and the raw retrofit2 Response they came with. It can be
 * handled as a HideProgressEvent, and has no setters.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.NRMetricModel;

import java.util.List;

import retrofit2.Response;

/**
 * Event that contains the retrieved app breakdown metric model(s).
 */
public class AppBreakdownRetrieved extends HideProgressEvent {
    private List<NRMetricModel> NRMetricModels;
    private Response response;

    /**
     * Stores the list reference as given, not a copy, so later changes by the sender show through
     * getNRMetricModels.
     */
    public AppBreakdownRetrieved(List<NRMetricModel> NRMetricModels, Response response) {
        this.NRMetricModels = NRMetricModels;
        this.response = response;
    }

    public List<NRMetricModel> getNRMetricModels() {
        return NRMetricModels;
    }

    public Response getResponse() {
        return response;
    }
}
