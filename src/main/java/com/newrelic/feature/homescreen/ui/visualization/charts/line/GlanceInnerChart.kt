/*
 * Sets up a line chart for the glance view entirely in its constructor, with the right axis
 * hidden, a gridded left axis, and five date labels along the bottom x axis. Those labels come
 * from a DateAxisFormatter given this chart, and a replacement x-axis renderer uses the left axis
 * transformer. Other code reads dateFormat and sets formatUnit.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.line

import android.content.Context
import android.util.AttributeSet
import app.chart.axis.HorizontalAxisRenderer
import app.chart2.ChartView
import androidx.core.content.ContextCompat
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
 * Line chart styled for the glance view: right axis hidden, date labels on the bottom x axis.
 */
class GlanceInnerChart(context: Context, attrs: AttributeSet) : ChartView(context, attrs) {

    /**
     * This is a 12-hour pattern with AM/PM, so 14:30 on 5 March renders as "Mar 05 - 02:30 PM". It
     * is assigned only once, in init.
     */
    val dateFormat: SimpleDateFormat

    var formatUnit: FormatUnit? = null

    init {
        // Draws the chart on a software layer instead of a hardware one.
        setHardwareAccelerationEnabled(false)
        initialize(context)
        dateFormat = SimpleDateFormat("MMM dd - hh:mm a", Locale.getDefault())
        // hide chart description
        description.isEnabled = false
        // show legend
        legend.isEnabled = true
        legend.textColor = ContextCompat.getColor(context, R.color.grayDarker)
        // Fixes the time zone to the device default at construction, so a later zone change is not
        // picked up.
        dateFormat.timeZone = TimeZone.getDefault()
        setBackgroundColor(ContextCompat.getColor(context, R.color.systemTransparent))
        axisRight.isEnabled = false
        val leftAxis = axisLeft
        leftAxis.setDrawGridLines(true)
        // Left-axis labels are drawn inside the plot area rather than beside it.
        leftAxis.setPosition(YAxisLabelPosition.INSIDE_CHART)
        leftAxis.setDrawAxisLine(false)
        leftAxis.removeAllLimitLines()
        leftAxis.disableGridDashedLine()
        leftAxis.textColor = ContextCompat.getColor(context, R.color.grayDarker)
        // x axis style
        val xAxis = xAxis
        xAxis.textColor = ContextCompat.getColor(context, R.color.grayDarker)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxisPosition.BOTTOM
        // Passing true forces exactly five labels, spaced evenly from the axis minimum to its
        // maximum.
        xAxis.setLabelCount(5, true)
        xAxis.setValueFormatter(DateAxisFormatter(this, 3))
        // The renderer maps x positions through the left axis transformer, because the left axis
        // is the only y axis still enabled.
        setXAxisRenderer(
            HorizontalAxisRenderer(
                viewPortHandler,
                xAxis,
                getTransformer(YAxis.AxisDependency.LEFT),
            )
        )
    }
}
