/*
 * Holds the list of chart metrics passed in. The same list is returned without copying, so any
 * change to it is visible through the event.
 */
package com.newrelic.rpm.event.hawthorne;

import com.newrelic.rpm.model.hawthorn.ViolationChartMetric;

import java.util.List;

public class ViolationChartMetricsRetrievedEvent {
	private List<ViolationChartMetric> metrics;

	public ViolationChartMetricsRetrievedEvent(List<ViolationChartMetric> metrics) {
		this.metrics = metrics;
	}

	public List<ViolationChartMetric> getMetrics() {
		return metrics;
	}
}
