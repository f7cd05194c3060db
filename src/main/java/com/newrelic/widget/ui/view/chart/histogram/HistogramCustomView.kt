/*
 * Sets up an MPAndroidChart bar chart as a histogram and binds a list of (x, y) pairs to it. The
 * base chart calls init while it is built, and init applies all the styling once. bindData then
 * turns the nested Data holder into a single bar data set, picks a bar width from the x spacing
 * and redraws. Data can be written to a Parcel, so a histogram's points and label can be stored
 * and rebuilt.
 */
package com.newrelic.widget.ui.view.chart.histogram

import format.FormatFactory

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.BarChart

import com.github.mikephil.charting.components.Legend.LegendForm
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment
import com.github.mikephil.charting.components.Legend.LegendOrientation
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.newrelic.widget.R

class HistogramCustomView : BarChart {

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : super(context, attrs)

    /**
     * The base setup must run first because it creates the axes, legend and description that the
     * lines below style.
     */
    override fun init() {
        super.init()
        minimumHeight = resources.getDimensionPixelSize(R.dimen.chart_minimum_height)
        description.isEnabled = false
        axisRight.isEnabled = false

        setDrawBarShadow(false)
        setMaxVisibleValueCount(60)
        setPinchZoom(false)
        setDrawGridBackground(false)

        xAxis.apply {
            position = XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textColor = ContextCompat.getColor(context, R.color.shadesSubTextColor)
            // Granularity 1 keeps neighbouring x labels at least one unit apart, so fractional
            // steps are not labelled.
            granularity = 1f
            isGranularityEnabled = true
            setLabelCount(8)
            textSize = 12f
            yOffset = 5f
        }
        axisLeft.apply {
            setLabelCount(8, false)
            setPosition(YAxisLabelPosition.INSIDE_CHART)
            setDrawAxisLine(false)
            // Clearing both fixed limits lets the axis range follow the data on every bind.
            // spaceTop 0 adds no headroom above the tallest bar.
            resetAxisMaximum()
            textColor = ContextCompat.getColor(context, R.color.shadesSubTextColor)
            xOffset = 0f
            yOffset = -8f
            spaceTop = 0f
            resetAxisMinimum()
            valueFormatter = FormatFactory(7)
        }
        legend.apply {
            verticalAlignment = LegendVerticalAlignment.BOTTOM
            horizontalAlignment = LegendHorizontalAlignment.LEFT
            orientation = LegendOrientation.HORIZONTAL
            form = LegendForm.CIRCLE
            formSize = 11f
            textSize = 11f
            xOffset = 0f
        }

        // The extra bottom padding leaves room for the bottom-aligned legend below the x labels.
        setExtraBottomOffset(8f)
        legend.textColor =
            ContextCompat.getColor(context, R.color.shadesSubTextColor)
    }

    /**
     * Replaces what the chart showed with one data set built from data.values, where each pair is
     * (x, y). Value labels are hidden, and a highlight alpha of 0 makes a selected bar look
     * unchanged.
     */
    fun bindData(data: Data) {
        val entries = data.values.map { BarEntry(it.first, it.second) }
        val barDataSet = BarDataSet(entries, data.label)
        barDataSet.setDrawValues(false)
        barDataSet.highLightAlpha = 0
        barDataSet.color =
            ContextCompat.getColor(context, R.color.mapSeries)
        val barData = BarData(barDataSet)

        // bar width follows the spacing of the first two x values, widened slightly when below 1
        val barWidth = data.values.size.run {
            // Only the first gap is measured. For example, x values 0.5 and 0.75 give 0.25, which
            // is widened by 10% to 0.275, while a gap of 10 stays 10. With zero or one value the
            // width falls back to 1.
            if (this > 1) {
                val range = data.values[1].first - data.values[0].first
                if (range < 1f) range.plus((0.1f * range)) else range
            } else 1f
        }

        barData.barWidth = barWidth

        // Assigning data swaps in the new bars, and invalidate asks the view to redraw with them.
        this.data = barData
        invalidate()
    }

    @Keep
    data class Data(
        var values: MutableList<Pair<Float, Float>> = mutableListOf(),
        var label: String = "",
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // The layout is the count, then each pair as a Serializable, then the label.
                // HistogramCustomDataCreator must read them back in exactly this order.
                writeInt(values.size)
                for (value in values) {
                    writeSerializable(value)
                }
                writeString(label)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
             * looks it up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = HistogramCustomDataCreator() as Parcelable.Creator<Data>
        }
    }
}
