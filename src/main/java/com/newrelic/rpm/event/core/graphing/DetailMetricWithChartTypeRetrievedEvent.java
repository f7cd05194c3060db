/*
 * Carries a list of NRMetricModel results, the raw Response and an NRChartType, so one event gives
 * a receiver both the data and the chart type to draw it with. It can be handled as a
 * HideProgressEvent.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.graphing.NRChartType;
import com.newrelic.rpm.model.graphing.NRMetricModel;

import java.util.List;

import retrofit2.Response;

/**
 * Event that contains the retrieved Detail metric model(s) together with their chart type.
 */
public class DetailMetricWithChartTypeRetrievedEvent extends HideProgressEvent {
    private List<NRMetricModel> nrMetricModels;
    private Response response;
    private NRChartType chartType;

    /**
     * All three values are stored exactly as passed, with no null checks.
     */
    public DetailMetricWithChartTypeRetrievedEvent(List<NRMetricModel> nrMetricModels, Response response, NRChartType chartType) {
        this.nrMetricModels = nrMetricModels;
        this.response = response;
        this.chartType = chartType;
    }

    public List<NRMetricModel> getNrMetricModels() {
        return nrMetricModels;
    }

    public Response getResponse() {
        return response;
    }

    public NRChartType getChartType() {
        return chartType;
    }
}
