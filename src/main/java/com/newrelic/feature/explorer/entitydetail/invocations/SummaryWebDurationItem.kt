/*
 * Builds the bar chart item for the web-duration part of an invocation summary, labelled and
 * formatted in milliseconds.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import com.newrelic.widget.compose.dashboard.charts.BarChartItem
import com.newrelic.widget.ui.util.WidgetValueFormatter
import data.DataResultHeader
import kotlin.jvm.internal.Lambda

internal class SummaryWebDurationItem(
    private val header: DataResultHeader
) : Lambda<BarChartItem>(0), Function0<BarChartItem> {
    override fun invoke(): BarChartItem {
        // It shares the first argument with the external item, the larger of the two durations.
        // For example, web 80 and external 200 give 200 to both.
        return BarChartItem(
            Math.max(
                this.header.externalDuration,
                this.header.webDuration
            ),
            "Web Duration",
            this.header.webDuration,
            WidgetValueFormatter.formatWithUnit(
                "ms",
                this.header.webDuration
            ),
            null
        )

    }
}
