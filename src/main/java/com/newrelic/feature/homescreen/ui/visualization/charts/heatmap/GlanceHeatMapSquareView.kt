package com.newrelic.feature.homescreen.ui.visualization.charts.heatmap

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.Keep

/**
 * One square of the home-screen heat map, coloured by its value's share of the row's maximum: the
 * first colour for the top third, the second for the middle third, the third for the rest, and no
 * colour for an empty cell.
 */
class GlanceHeatMapSquareView(
    context: Context,
    val data: Data,
    colors: List<Int>,
) : View(context) {

    init {
        val share = if (data.maxValue > 0) data.value / data.maxValue else 0.0
        setBackgroundColor(
            when {
                data.value <= 0.0 -> Color.TRANSPARENT
                share > 2.0 / 3 -> colors[0]
                share > 1.0 / 3 -> colors[1]
                else -> colors[2]
            }
        )
    }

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
