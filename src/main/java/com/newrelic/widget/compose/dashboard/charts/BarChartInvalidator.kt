/*
 * Refreshes an existing BarChartView by re-running the chart updater with the view's own context,
 * then invalidating the view so it redraws.
 */
package com.newrelic.widget.compose.dashboard.charts

import ui.chart.stackedbar.BarChartView

private class BarChartInvalidator(
    private val updater: StackedBarChartUpdateData
) : (BarChartView) -> Unit {
    override fun invoke(view: BarChartView) {
        updater(view.context, view)
        view.invalidate()
    }
}
