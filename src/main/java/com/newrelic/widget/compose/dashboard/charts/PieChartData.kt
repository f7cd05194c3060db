/*
 * Holds what a pie chart needs: slice values with matching colors, legend items, labels, and an
 * optional facet key.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.annotation.Keep
import androidx.compose.ui.graphics.Color
import com.newrelic.widget.ui.view.chart.pie.PieView

@Keep
data class PieChartData(
    val title: String?,
    val timeWindow: String?,
    val values: List<Float>,
    val colors: List<Color>,
    val description: String,
    val legend: List<PieView.PieLegendItem>,
    val isDetail: Boolean = false,
    val facetKey: String = "",
)
