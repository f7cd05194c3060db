/*
 * Bundles one line chart's MPAndroidChart data with its optional title, right-hand label and
 * y-axis unit.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.annotation.Keep
import com.github.mikephil.charting.data.LineData

@Keep
data class LineChartData(
    val title: String? = null,
    val lineData: LineData?,
    val rightHandLabel: String? = null,
    val yAxisUnit: String = "unknown",
)
