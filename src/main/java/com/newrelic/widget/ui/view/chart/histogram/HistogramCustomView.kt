package com.newrelic.widget.ui.view.chart.histogram

import X.a_2
import format.FormatFactory
import g0.f_2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.Legend.LegendForm
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment
import com.github.mikephil.charting.components.Legend.LegendOrientation
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.github.mikephil.charting.data.BarEntry
import com.newrelic.widget.R

class HistogramCustomView : a_2 {

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : super(context, attrs)

    override fun h() {
        super.h()
        minimumHeight = resources.getDimensionPixelSize(R.dimen.chart_minimum_height)
        description.a = false
        axisRight.a = false

        setDrawBarShadow(false)
        maxVisibleValueCount = 60
        setPinchZoom(false)
        setDrawGridBackground(false)

        xAxis.apply {
            J = XAxisPosition.BOTTOM
            s = false
            e = ContextCompat.getColor(context, R.color.shadesSubTextColor)
            p = 1f
            q = true
            i(8)
            a(12f)
            c = f_2.c(5f)
        }
        axisLeft.apply {
            j(8, false)
            K = YAxisLabelPosition.INSIDE_CHART
            t = false
            c()
            e = ContextCompat.getColor(context, R.color.shadesSubTextColor)
            b = f_2.c(0f)
            c = f_2.c(-8f)
            I = 0f
            h()
            f = FormatFactory(7)
        }
        legend.apply {
            i = LegendVerticalAlignment.BOTTOM
            h = LegendHorizontalAlignment.LEFT
            j = LegendOrientation.HORIZONTAL
            l = LegendForm.CIRCLE
            m = 11f
            a(11f)
            b = f_2.c(0f)
        }

        setExtraBottomOffset(8f)
        legend.e =
            ContextCompat.getColor(context, R.color.shadesSubTextColor)
    }

    fun bindData(data: Data) {
        // Each pair becomes one bar: first is the x position and second is the height.
        val entries = data.values.map { BarEntry(it.first, it.second) }
        val barDataSet = Z.b(entries, data.label)
        barDataSet.f = false
        barDataSet.s = 0
        barDataSet.k(
            ContextCompat.getColor(context, R.color.mapSeries))
        val barData = Z.a_2(barDataSet)

        // bar width follows the spacing of the first two x values, widened slightly when below 1
        val barWidth = data.values.size.run {
            // With fewer than two values there is no spacing to measure, so an empty or one-value
            // list uses width 1.
            if (this > 1) {
                val range = data.values[1].first - data.values[0].first
                // Spacing below 1 is widened by 10%: x values 0.5 and 0.8 give 0.3, which becomes
                // 0.33. Values 0 and 2 give 2 unchanged.
                if (range < 1f) range.plus((0.1f * range)) else range
            } else 1f
        }

        barData.j = barWidth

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
                // The count goes first so a reader knows how many pairs follow. Count, pairs and
                // label must be read back in this order.
                writeInt(values.size)
                for (value in values) {
                    // Kotlin Pair is Serializable, so each pair is written through Java
                    // serialization.
                    writeSerializable(value)
                }
                writeString(label)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = HistogramCustomDataCreator()
        }
    }
}
