/*
 * Builds the function that loads a Data snapshot into a MetricChartCustomView. Each selected
 * series that has points becomes a styled LineDataSet, and area series are stacked by x. Apdex
 * thresholds replace the left axis limit lines, and thresholds replace the view's deployment
 * markers. Finally the formatter and data are set and the view redraws. Support for negative
 * values and the detail marker are applied after all of this, even when chartData is null.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.github.mikephil.charting.data.Entry
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.ChartMarkerView
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView.SeriesPresentation
import com.newrelic.widget.ui.view.chart.metric.MetricChartView.Data
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.components.LimitLine

/**
 * Returns a lambda that captures the data and the state map. Nothing happens until that lambda is
 * called with a context and a view.
 */
internal fun updateDataBlock(
    data: Data,
    metricDataState: SnapshotStateMap<String, Any>
): (Context, MetricChartCustomView) -> Unit = { context: Context, view ->
    //Renew the datasets
    val dataSets = ArrayList<LineDataSet>()

    data.chartData?.run {

        // The map goes from series label to SeriesData. When it is empty, all series and threshold
        // work is skipped and the result is an empty LineData.
        val chartValues = values
        val apdexThresholds = this.apdexThresholds
        val deploymentMarkers = thresholds

        //Go through all datasets
        val lineData = if (chartValues.isNotEmpty()) {

            // Keeps one running total per x value, shared by all AREA and STACKED_AREA series.
            // Each such series sits on top of the ones before it. Example: the first series has
            // y=2 at x=5 and the second has y=3 at x=5, so the second plots at 5 and the sum at
            // x=5 becomes 5.
            val sumValues = hashMapOf<Float, Entry>()
            val selectedSeries = chartValues
                .filterValues {
                    // A series that is deselected or has no points produces no data set.
                    it.seriesValues.isNotEmpty() && it.isSelected
                }

            //If we have any values, process them and add to dataSets
            val values = selectedSeries.values
            for (seriesData in values) {
                val valuesForXType = ArrayList<Entry>()

                //Set the view's unit to the series' unit
                view.formatUnit = seriesData.format

                for ((_, entry) in seriesData.seriesValues.withIndex()) {
                    val entry1: Entry = when (seriesData.presentation) {
                        SeriesPresentation.STACKED_AREA, SeriesPresentation.AREA -> {
                            // Stack the value on top of the running sum for this x
                            sumValues[entry.x].let {
                                // A missing sum counts as 0, so the first area series at a given x
                                // keeps its own y.
                                entry.y + (it?.y ?: 0f)
                            }.run {
                                Entry(entry.x, this, entry.tag)
                            }.also {
                                sumValues[entry.x] = it
                            }
                        }
                        else -> {
                            // LINE, PREVIOUS and UNSUPPORTED series copy each point unchanged and
                            // leave the running sum alone.
                            Entry(entry.x, entry.y, entry.tag)
                        }
                    }

                    valuesForXType.add(entry1)
                }

                //Build the visual line
                val set1 = LineDataSet(valuesForXType, seriesData.label).apply {
                    // This is the look every series shares: a thin line, a vertical highlight
                    // only, and no point circles or value labels.
                    lineWidth = 1.5f
                    highlightLineWidth = 1f
                    setDrawVerticalHighlightIndicator(true)
                    setDrawHorizontalHighlightIndicator(false)
                    setDrawCircles(false)
                    setDrawValues(false)
                }

                set1.apply {
                    when (seriesData.presentation) {
                        // AREA and STACKED_AREA are styled the same way, with an opaque fill
                        // (alpha 255) in the series color, and both add into the sum above.
                        SeriesPresentation.AREA -> {
                            color = seriesData.colorId
                            fillAlpha = 255
                            setDrawFilled(true)
                            isHighlightEnabled = true
                            fillColor = seriesData.colorId
                        }
                        SeriesPresentation.STACKED_AREA -> {
                            color = seriesData.colorId
                            fillAlpha = 255
                            setDrawFilled(true)
                            isHighlightEnabled = true
                            fillColor = seriesData.colorId
                        }
                        SeriesPresentation.LINE -> {
                            color = seriesData.colorId
                            isHighlightEnabled = true
                        }
                        // PREVIOUS series draw a dashed line with dashes 16 long, gaps 4 long, and
                        // a phase of 0.
                        SeriesPresentation.PREVIOUS -> {
                            color = seriesData.colorId
                            isHighlightEnabled = true
                            enableDashedLine(16f, 4f, 0f)
                        }
                        SeriesPresentation.UNSUPPORTED -> {}
                    }
                    // The highlight color follows the series color for every presentation.
                    highLightColor = seriesData.colorId
                }

                // Once any area value has been summed, a LINE series goes to the front of the
                // list, and after the reverse below it ends up last. Example: area A then line L
                // gives [L, A], which reverses to [A, L].
                if (!sumValues.isEmpty() && seriesData.presentation == SeriesPresentation.LINE) {
                    dataSets.add(0, set1)
                } else {
                    dataSets.add(set1)
                }
            }

            dataSets.reverse()
            view.axisLeft.apply {
                setDrawLimitLinesBehindData(true)
                // The view is reused on updates, so the lines of an earlier run go first
                removeAllLimitLines()
                // Draw apdex thresholds as limit lines
                apdexThresholds?.let {
                    // A missing max puts the limit line at 0.
                    for (apdexLimit in it) {
                        // create a new line
                        val limitLine =
                            LimitLine(apdexLimit["max"]?.toFloat() ?: 0f)
                        // Color the line, falling back to black
                        val colorString = apdexLimit["color"]
                        // parseColor throws IllegalArgumentException for a color string it does
                        // not recognise, and the catch turns that into black.
                        val apdexLineColor = try {
                            Color.parseColor(colorString)
                        } catch (e: IllegalArgumentException) {
                            Color.BLACK
                        }
                        limitLine.lineColor = apdexLineColor
                        limitLine.disableDashedLine()
                        // Add line to the View
                        this.limitLines.add(limitLine)
                        // Past six lines this only logs a warning; the line is still added.
                        if (this.limitLines.size > 6)
                            LogInstrumentation.e(
                                "MPAndroiChart",
                                "Warning! You have more than 6 LimitLines on your axis, do you really want that?"
                            )
                    }
                }

                // Add the threshold markers to the view, in place of an earlier run's
                view.deploymentMarkers.clear()
                // When thresholds is null, the marker list stays empty after the clear above.
                deploymentMarkers?.forEach { deploymentTime ->
                    view.deploymentMarkers.add(
                        deploymentTime
                    )
                }
            }

            LineData(dataSets as List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet>)
        } else {
            // When there are no series, the axis limit lines and deployment markers are left as
            // they were.
            LineData()
        }

        // formatUnit holds the format of the last selected series, or the view's earlier value if
        // none is selected. Every series therefore shares one axis unit.
        view.axisLeft.valueFormatter = WidgetValueFormatter.getChartFormatter(view.formatUnit)
        view.data = lineData

        view.invalidate()
    }

    // Adjust the left axis when negative values are supported
    if (data.supportsNegative) {
        // Clears any fixed minimum, so the axis minimum is worked out from the data again and can
        // go below zero.
        view.axisLeft.resetAxisMinimum()
    }

    if (data.isDetail) {
        // Detail charts get a new marker on each run, built around the same snapshot state map.
        // Other charts keep their current marker.
        view.marker = ChartMarkerView(context, view, metricDataState)
    }

    view.invalidate()
}
