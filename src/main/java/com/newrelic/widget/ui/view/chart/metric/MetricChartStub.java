/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.newrelic.widget.ui.view.chart.metric;

public final class MetricChartStub {
}
