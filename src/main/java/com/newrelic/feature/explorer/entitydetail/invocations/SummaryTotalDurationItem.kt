/*
 * Builds the bar chart item for an invocation's total duration, labelled and formatted in
 * milliseconds.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import com.newrelic.widget.compose.dashboard.charts.BarChartItem
import com.newrelic.widget.ui.util.WidgetValueFormatter
import data.DataResultHeader
import kotlin.jvm.internal.Lambda

internal class SummaryTotalDurationItem(
    private val header: DataResultHeader
) : Lambda<BarChartItem>(0), Function0<BarChartItem> {
    override fun invoke(): BarChartItem {
        // Unlike the web and external items, this one passes the total duration itself as the
        // first argument, not the shared maximum.
        return BarChartItem(
            this.header.totalDuration,
            "Total Duration",
            this.header.totalDuration,
            WidgetValueFormatter.formatWithUnit(
                "ms",
                this.header.totalDuration
            ),
            null
        )

    }
}
