/*
 * Fits the shared (Context, view) function to the one-argument update callback by reading the
 * context from the view itself.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView

internal class MetricChartUpdate(
    private val function: (Context, MetricChartCustomView) -> Unit
) : (MetricChartCustomView) -> Unit {
    override fun invoke(view: MetricChartCustomView) {
        val context = view.context
        function(context, view)
    }
}
