/*
 * Metric list state: the metrics for one entity guid at one time.
 */
package app.metrics

import com.newrelic.common.date.NRTime

data class TimedMetrics(val time: NRTime, val guid: String, val metrics: List<Metric>) : MetricListStates<TimedMetrics>
