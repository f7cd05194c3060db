/*
 * Holds a metrics response, the GraphName it was fetched for, and a flag telling the reader
 * whether to draw it as a scatter chart.
 */
package com.newrelic.rpm.event.synthetics;

import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.synthetics.SyntheticsMetricsResponse;

public class SyntheticsMetricsRetrievedEvent {

    private SyntheticsMetricsResponse metricsResponse;
    private GraphName graph;
    private boolean shouldUSeScatterChart;

    /**
     * The two-argument form defaults the scatter-chart flag to false, so only callers of the
     * three-argument constructor can turn it on.
     */
    public SyntheticsMetricsRetrievedEvent(SyntheticsMetricsResponse metricsResponse, GraphName graph) {
        this.metricsResponse = metricsResponse;
        this.graph = graph;
        this.shouldUSeScatterChart = false;
    }

    public SyntheticsMetricsRetrievedEvent(SyntheticsMetricsResponse metricsResponse, GraphName graph, boolean shouldUseScatterChart) {
        this.metricsResponse = metricsResponse;
        this.graph = graph;
        this.shouldUSeScatterChart = shouldUseScatterChart;
    }

    public SyntheticsMetricsResponse getMetricsResponse() {
        return metricsResponse;
    }

    public GraphName getGraph() {
        return graph;
    }

    public boolean shouldUseScatterChart() {
        return shouldUSeScatterChart;
    }
}
