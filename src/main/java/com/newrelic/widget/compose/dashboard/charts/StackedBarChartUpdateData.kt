/*
 * Turns the chart data's series into one stacked BarData and loads it into a BarChartView.
 * Selected series that have points are grouped by x value into stacks of StackedBarValue. Each
 * stack becomes one BarEntry, and a single BarDataSet carries the legend labels and colors. The
 * axis formatter comes from the last processed series' format. For detail data a ChartMarkerView
 * built on seriesStates is installed. BarChartFactory calls this on creation and
 * BarChartInvalidator on refresh.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ui.chart.stackedbar.BarChartView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.ChartMarkerView
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView.SeriesData
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView.StackedBarValue
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

internal class StackedBarChartUpdateData(
    private val data: StackedBarChartView.Data,
    private val seriesStates: SnapshotStateMap<String, Any>
) : (Context, BarChartView) -> Unit {

    override fun invoke(context: Context, chart: BarChartView) {
        // When chartData or its values are null the chart keeps its current data and only the
        // marker step below runs.
        data.chartData?.values?.let { chartValues ->

            val formattedChartData: BarData = when (chartValues.isEmpty()) {
                // An empty value map still replaces the chart's data, with a BarData holding no
                // data sets, so earlier bars are cleared.
                true -> {
                    BarData(ArrayList<IBarDataSet>())
                }

                else -> {
                    val dataList = mutableListOf<BarDataSet>()

                    val yValues = mutableMapOf<Float, MutableList<StackedBarValue>>()
                    val legendLabels = mutableSetOf<String>()
                    val legendColors = mutableListOf<Int>()
                    val barData = mutableListOf<BarEntry>()

                    // Only series that are selected and have points take part; the rest add
                    // neither bars nor legend entries. This map keeps the order chartValues
                    // iterates in, which fixes the stack order inside each bar.
                    val isolatedValues = mutableMapOf<String, SeriesData>()
                    chartValues.forEach { (label, value) ->
                        if (value.seriesValues.isNotEmpty() && value.isSelected) {
                            isolatedValues[label] = value
                        }
                    }
                    // formatUnit is overwritten for each series, so the last isolated series
                    // decides the formatter used below. An empty map leaves the previous unit in
                    // place.
                    isolatedValues.forEach { (label, series) ->

                        chart.formatUnit = series.format

                        // Points are grouped by x. For example, series A at x=1 with y 2 and
                        // series B at x=1 with y 3 give yValues[1] = [A:2, B:3], which draws as
                        // one bar stacked 2 then 3.
                        series.seriesValues.forEachIndexed { index, entry ->
                            if (yValues[entry.x].isNullOrEmpty()) {
                                yValues[entry.x] = mutableListOf()
                            }
                            yValues[entry.x]?.add(
                                StackedBarValue(series.colorInt, label, entry.y, entry.x)
                            )
                        }
                    }

                    // yValues keeps insertion order, so bars are added in the order their x values
                    // were first seen.
                    yValues.keys.forEachIndexed { index, key ->
                        val dataEntries = yValues[key]

                        if (dataEntries != null) {
                            // Labels are a set, so a label repeated across bars is kept only once,
                            // in first-seen order, together with its color.
                            dataEntries.forEach { value ->
                                if (legendLabels.add(value.name)) legendColors.add(value.colorInt)
                            }
                        }

                        // The y array lists the stack's values in series order. The
                        // StackedBarValue list is attached as the entry's data object.
                        barData.add(
                            BarEntry(
                                key,
                                dataEntries?.map { dataEntry ->
                                    dataEntry.yVal
                                }?.toFloatArray(),
                                yValues[key]
                            )
                        )
                    }
                    // Stack labels and colors are matched to a bar's segments by position, in the
                    // order the legend set first saw each label.
                    val dataSet = BarDataSet(barData, "testing chart").apply {
                        stackLabels = legendLabels.toTypedArray()
                        colors = ArrayList(legendColors)
                        setDrawValues(false)

                        // When no formatter exists for the unit, the data set keeps its default
                        // value formatter.
                        WidgetValueFormatter.getChartFormatter(chart.formatUnit)
                            ?.let { formatter ->
                                valueFormatter = formatter
                            }
                    }
                    dataList.add(dataSet)
                    val barChartData = BarData(dataList as List<IBarDataSet>).apply {
                        // Bar width follows the spacing of the first two x values, widened by 10% when below 1
                        var barWidth = 1f
                        // Example: bars at x=0 and x=0.5 give width 0.5, widened to 0.55. Bars at
                        // x=0 and x=5 give width 5. A single bar keeps width 1.
                        if (barData.size > 1) {
                            barWidth = barData[1].x - barData[0].x
                            if (barWidth < 1) barWidth += barWidth * .1f
                        }
                        this.barWidth = barWidth
                    }

                    barChartData
                }
            }
            // The left axis uses the same unit-based formatter as the bar values.
            chart.axisLeft.setValueFormatter(WidgetValueFormatter.getChartFormatter(chart.formatUnit))
            chart.setData(formattedChartData)
            chart.invalidate()
        }
        // The marker is set only for detail data, matching the marker flag BarChartFactory turns
        // on for the same case.
        if (data.isDetail) chart.setMarker(ChartMarkerView(context, chart, seriesStates, 6))
        // This runs even when chartData is null, so a marker change alone is still redrawn.
        chart.invalidate()
    }
}
