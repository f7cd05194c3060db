/*
 * Builds a fresh BarChartView for a Context, turning touch and markers on only for detail data,
 * then fills it through the shared StackedBarChartUpdateData.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import ui.chart.stackedbar.BarChartView
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

internal class BarChartFactory(
    private val data: StackedBarChartView.Data,
    private val updater: StackedBarChartUpdateData
) : (Context) -> BarChartView {

    override fun invoke(context: Context): BarChartView = BarChartView(context).apply {
        setTouchEnabled(this@BarChartFactory.data.isDetail)
        setDrawMarkers(this@BarChartFactory.data.isDetail)
        // The updater loads the data before the view is returned, so the first draw already shows
        // bars.
        updater.invoke(context, this)
    }
}
