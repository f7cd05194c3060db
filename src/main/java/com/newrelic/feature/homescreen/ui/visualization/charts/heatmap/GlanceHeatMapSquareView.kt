package com.newrelic.feature.homescreen.ui.visualization.charts.heatmap

import androidx.annotation.Keep

class GlanceHeatMapSquareView {
    @Keep
    data class Data(
        val value: Double,
        val maxValue: Double,
        val rangeStart: Double,
        val rangeEnd: Double,
        val label: String? = null,
        val name: String = "values"
    )
}
