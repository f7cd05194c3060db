/*
 * Sets up an MPAndroidChart bar chart for the home screen. The library's constructor calls init,
 * which first runs super.init() so the axes, legend and description exist. It then hides the
 * description and right axis and turns off pinch zoom. Finally it styles the bottom x-axis, the
 * left value axis and the bottom-left circle legend in one grey text colour.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.histogram

import format.FormatFactory
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend.LegendForm
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment
import com.github.mikephil.charting.components.Legend.LegendOrientation
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition

class GlanceInnerHistogram(
    context: Context?, attrs: AttributeSet?
) : BarChart(context, attrs) {

    override fun init() {
        // Must run first: it creates the xAxis, axisLeft and legend objects configured below.
        super.init()

        description.isEnabled = false
        axisRight.isEnabled = false

        setDrawBarShadow(false)
        // Once more than 60 entries are visible, the chart stops drawing value text on the bars.
        setMaxVisibleValueCount(60)
        setPinchZoom(false)
        setDrawGridBackground(false)

        val xAxis = xAxis.apply {
            position = XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(context, R.color.gray_alt_text)
            // A granularity of 1 keeps x labels on whole-number steps, so zooming does not produce
            // repeated labels.
            granularity = 1f
            isGranularityEnabled = true
            setLabelCount(8)
            textSize = 12f
            yOffset = 5f
        }
        val leftAxis = axisLeft.apply {
            // Asks for about eight labels without forcing exactly eight.
            setLabelCount(8, false)
            setPosition(YAxisLabelPosition.INSIDE_CHART)
            setDrawAxisLine(false)
            axisMinimum = 1f
            textColor = ContextCompat.getColor(context, R.color.gray_alt_text)
            xOffset = 0f
            yOffset = -8f
            spaceTop = 0f
            resetAxisMinimum()
            valueFormatter = FormatFactory(8)
        }

        val legend = legend.apply {
            verticalAlignment = LegendVerticalAlignment.BOTTOM
            horizontalAlignment = LegendHorizontalAlignment.LEFT
            orientation = LegendOrientation.HORIZONTAL
            form = LegendForm.CIRCLE
            formSize = 11f
            textSize = 11f
            xOffset = 0f
        }
        // Adds room below the chart content so the bottom legend and the offset x labels fit.
        extraBottomOffset = 8f
        legend.textColor = ContextCompat.getColor(context, R.color.gray_alt_text)
    }
}
