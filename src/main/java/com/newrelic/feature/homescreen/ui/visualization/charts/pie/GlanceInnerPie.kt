/*
 * Styles a pie chart for the glance view in its constructor: slices show percentages, slice names
 * appear only in the legend, and the hole is tinted with the widget background.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.pie

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.newrelic.feature.homescreen.R

/**
 * Pie chart styled for the glance view: percent values, no entry labels.
 */
class GlanceInnerPie(context: Context, attrs: AttributeSet) : PieChart(context, attrs) {

    init {
        setDrawEntryLabels(false)
        // Each slice shows its share of the total, so slices of 3 and 1 read as 75 and 25.
        setUsePercentValues(true)
        setHoleColor(ContextCompat.getColor(context, R.color.glanceWidgetBackground))
        description.isEnabled = false
        legend.isEnabled = true
        legend.textColor = ContextCompat.getColor(context, R.color.grayDarker)
        // A radius of 0 draws no translucent ring, and the hole covers 45 percent of the radius.
        setTransparentCircleRadius(0f)
        setHoleRadius(45f)
    }
}
