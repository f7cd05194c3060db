/*
 * Creates the MetricChartCustomView on first composition. Touch and markers are turned on only
 * when data.isDetail is true, and the passed function then runs on the new view.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data

internal class MetricChartFactory(
    private val data: Data,
    private val function: (Context, MetricChartCustomView) -> Unit
) : (Context) -> MetricChartCustomView {
    override fun invoke(context: Context): MetricChartCustomView {
        return MetricChartCustomView(context).apply {

            // In non-detail charts, touches are ignored and no markers are drawn.
            val showsTouchInteractions = this@MetricChartFactory.data.isDetail

            setTouchEnabled(showsTouchInteractions)
            setDrawMarkers(showsTouchInteractions)

            // This runs last, so the function sees the view after the touch settings are in place.
            function(context, this)
        }
    }
}
