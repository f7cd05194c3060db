/*
 * Replaces the shown list with the timed metrics whose names contain the query, matching case
 * exactly and dropping equal duplicates; an empty query keeps every distinct metric.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.MutableState
import app.metrics.Metric
import app.metrics.TimedMetrics

class MetricSearchFilter(
    private val timed: TimedMetrics,
    private val state: MutableState<List<Metric>>
): Function1<String, Unit> {
    override fun invoke(it: String) {
        state.value =
            timed.let { timedMetrics ->
                timedMetrics.metrics.filter { m ->
                    m.metricName.contains(it, ignoreCase = false)
                }.distinct()
            }
    }
}
