/*
 * Sets up a stacked bar chart for the glance view in its constructor, with the right axis hidden
 * and five date labels on the bottom x axis. The labels come from a DateAxisFormatter given this
 * chart, and the x-axis renderer uses the left axis transformer. Other code reads dateFormat and
 * sets formatUnit.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.stack

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.chart.axis.HorizontalAxisRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.newrelic.feature.homescreen.R
import com.newrelic.widget.ui.data.FormatUnit
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import ui.chart.labels.DateAxisFormatter

/**
 * Stacked bar chart styled for the glance view: right axis hidden, date labels on the bottom x axis.
 */
class GlanceInnerStackChart(context: Context, attrs: AttributeSet) : BarChart(context, attrs) {

    /**
     * This is a 24-hour pattern, so 14:30 on 5 March renders as "Mar 05 - 14:30".
     */
    val dateFormat: SimpleDateFormat

    var formatUnit: FormatUnit? = null

    init {
        dateFormat = SimpleDateFormat("MMM dd - HH:mm", Locale.getDefault())
        setHardwareAccelerationEnabled(false)
        // Pads the x range by half a bar width, so the first and last bars are not clipped.
        setFitBars(true)
        description.isEnabled = false
        legend.isEnabled = true
        legend.textColor = ContextCompat.getColor(context, R.color.grayDarker)
        // A tap highlights the single stack segment that was touched, not the whole bar.
        isHighlightFullBarEnabled = false

        dateFormat.timeZone = TimeZone.getDefault()

        axisRight.isEnabled = false

        val leftAxis = axisLeft
        leftAxis.setDrawGridLines(true)
        // Left-axis labels sit outside the plot area, which narrows the bars.
        leftAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawAxisLine(false)
        leftAxis.removeAllLimitLines()
        leftAxis.disableGridDashedLine()

        // x axis style
        val xAxis = xAxis
        xAxis.textColor = ContextCompat.getColor(context, R.color.grayDarker)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxisPosition.BOTTOM
        // Passing true forces exactly five evenly spaced labels from the axis minimum to its
        // maximum.
        xAxis.setLabelCount(5, true)
        xAxis.setValueFormatter(DateAxisFormatter(this, 4))
        setXAxisRenderer(
            HorizontalAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT),
            )
        )
        setDrawBarShadow(false)
        // Value text on the bars is drawn only while fewer than 60 entries are visible.
        setMaxVisibleValueCount(60)
        setPinchZoom(false)
        setDrawGridBackground(false)
    }
}
