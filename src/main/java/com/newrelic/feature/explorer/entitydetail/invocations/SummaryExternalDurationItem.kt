/*
 * Builds the bar chart item for the external-duration part of an invocation summary, labelled and
 * formatted in milliseconds.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import com.newrelic.widget.compose.dashboard.charts.BarChartItem
import com.newrelic.widget.ui.util.WidgetValueFormatter
import data.DataResultHeader
import kotlin.jvm.internal.Lambda

internal class SummaryExternalDurationItem(
    private val header: DataResultHeader
) : Lambda<BarChartItem>(0), Function0<BarChartItem> {
    override fun invoke(): BarChartItem {
        // The first argument is the larger of the external and web durations, the same value the
        // web item uses. For example, external 40 and web 120 both get 120.
        return BarChartItem(
            Math.max(
                this.header.externalDuration,
                this.header.webDuration
            ),
            "External Duration",
            this.header.externalDuration,
            WidgetValueFormatter.formatWithUnit(
                "ms",
                this.header.externalDuration
            ),
            null
        )
    }
}
