/*
 * Turns an NRQL chart query response for an alert incident into MPAndroidChart line data.
 * buildViolationChartData parses each response series and then takes one of two paths. When both
 * the baseline threshold series and the baseline average series carry data, it builds filled band
 * sets, an average line and the observed values, and tags each value with the band bounds of its
 * row. Otherwise it builds one coloured line per usable series, plus dashed limit lines taken from
 * each series' presentation thresholds. Both paths then pass their data set list to
 * addEventThresholds, which appends a shaded band for each event, sized from the sets already in
 * the list.
 */
package app.incident.chart

import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.core.content.ContextCompat
import app.chart2.BaseLineDeviation
import chartquery.parse
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineDataSet.Mode
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.newrelic.common.NRLogger
import com.newrelic.core.cds.request.CdsNrqlQueryV3
import com.newrelic.core.ext.TAG
import com.newrelic.data.alert.query.AlertIssueDetailIncidentChartQuery
import com.newrelic.domain.alert.model.Incident
import format.TimeFormatter

/**
 * Uses the Context only to resolve colour resources on the baseline path.
 */
class ViolationChartBuilder(val context: Context) {

    fun buildViolationChartData(
        response: CdsNrqlQueryV3.Response,
    ): Incident.ViolationChartData {
        val series = response.series?.flatMap {
            AlertIssueDetailIncidentChartQuery.parse(it)
        } ?: emptyList()
        val threshold = series.find { "baseline_threshold" == it.id }
        val average = series.find { "baseline_average_series" == it.id }
        // Both baseline series must exist and have at least one row; if either is missing or
        // empty, the response is drawn as a plain threshold chart instead.
        if (!average?.data.isNullOrEmpty() && !threshold?.data.isNullOrEmpty()) {

            // baseline chart
            val averageVals = arrayListOf<Entry>()
            val ownerVals = arrayListOf<Entry>()
            val stdB = arrayListOf<Entry>()
            val stdT = arrayListOf<Entry>()
            val redData = arrayListOf<Entry>()
            val chartData = arrayListOf<ILineDataSet>()

            // render baseline thresholds and normal values
            val thresholdY0Index: Int = threshold?.columns?.indexOf("y0") ?: -1
            val thresholdY1Index: Int = threshold?.columns?.indexOf("y1") ?: -1
            val thresholdBeginTimeIndex: Int = threshold?.columns?.indexOf("begin_time") ?: -1
            val thVals = threshold?.data
            // Shared time cursor for the threshold, average and value loops. A point takes
            // whatever time the cursor holds when its value column is reached, so in a row whose
            // value column comes before begin_time, the point gets the previous row's time.
            var lastBeginTime = 1.0f
            if ( thresholdY0Index > -1 && thresholdY1Index > -1 && thresholdBeginTimeIndex > -1 && thVals != null ) {
                // Each threshold row adds one upper-band point (y1) and one lower-band point (y0)
                // at the same x; rows without begin_time are skipped, and a missing bound is drawn
                // at 0.
                thVals.filterNotNull()
                    .forEach { dataPoint ->
                        val width = dataPoint[thresholdBeginTimeIndex] ?: return@forEach
                        lastBeginTime = TimeFormatter.toChartTime(width)
                        stdT += Entry(
                            lastBeginTime,
                            dataPoint[thresholdY1Index]?.toFloat() ?: 0f
                        )
                        stdB += Entry(
                            lastBeginTime,
                            dataPoint[thresholdY0Index]?.toFloat() ?: 0f
                        )
                    }
            }
            val averageIndex = average?.columns?.indexOf("value") ?: -1
            val averageBeginTimeIndex: Int = average?.columns?.indexOf("begin_time") ?: -1

            // Average points are collected only when both columns exist; the column indices are
            // matched against positions in the row after its nulls are removed.
            if (averageIndex > -1 && averageBeginTimeIndex > -1 ) {
                average?.data?.forEach { dataPoint ->
                    dataPoint?.filterNotNull()?.forEachIndexed { index, dp ->
                        when (index) {
                            averageBeginTimeIndex -> {
                                lastBeginTime = TimeFormatter.toChartTime(dp)
                            }
                            averageIndex -> averageVals += Entry(lastBeginTime, dp.toFloat())
                        }
                    }
                }
            }
            series.forEach { seriesResponse ->
                // render chart specific data
                val valIndex: Int = seriesResponse.columns?.indexOf("value") ?: -1
                val beginTimeIndex: Int = seriesResponse.columns?.indexOf("begin_time") ?: -1

                // Every series other than the two baseline ones is treated as observed values;
                // each value becomes both a plain red point and a point that carries the band
                // bounds of its row.
                if ("baseline_threshold" != seriesResponse.id && "baseline_average_series" != seriesResponse.id) {
                    val allData = seriesResponse.data
                    allData?.filterNotNull()?.forEachIndexed { rowIndex, dataPoint ->
                        dataPoint.filterNotNull().forEachIndexed { index, dp ->
                            when (index) {
                                beginTimeIndex -> {
                                    lastBeginTime = TimeFormatter.toChartTime(dp)
                                }
                                valIndex -> {
                                    // Band bounds are looked up by row position, falling back to
                                    // the previous row. For example, value row 5 with 5 band rows
                                    // uses band row 4; with 4 or fewer band rows both bounds stay
                                    // null.
                                    val stdTDataPoint = stdT.getOrNull(rowIndex) ?: stdT.getOrNull(rowIndex -1 )
                                    val stdBDataPoint = stdB.getOrNull(rowIndex) ?: stdB.getOrNull(rowIndex - 1)
                                    redData.add(Entry(lastBeginTime, dp.toFloat()))
                                    val yLow = stdTDataPoint?.y
                                    val yHigh = stdBDataPoint?.y
                                    // top receives the upper band's y and bottom the lower band's
                                    // y, whatever the local names say; the deviation travels as
                                    // the entry's data object.
                                    val deviation = BaseLineDeviation().apply {
                                        this.top = yLow
                                        this.bottom = yHigh
                                    }
                                    ownerVals.add(Entry(lastBeginTime, dp.toFloat(), deviation))
                                }
                            }
                        }
                    }
                }
            }

            // Both bands use a transparent line with an opaque fill in the same baseline colour,
            // so only their filled areas show.
            val stdTSeries = stdT.let {
                LineDataSet(it, "stdT").apply {
                    color = Color.TRANSPARENT
                    setDrawFilled(true)
                    fillAlpha = 255
                    fillColor = ContextCompat.getColor(context, R.color.baseline_color)
                    lineWidth = 1f
                    setDrawCircles(false)
                    setDrawValues(false)
                }
            }

            val stdBSeries = stdB.let {
                LineDataSet(it, "stdB").apply {
                    color = Color.TRANSPARENT
                    setDrawFilled(true)
                    fillAlpha = 255
                    fillColor = ContextCompat.getColor(context, R.color.baseline_color)
                    lineWidth = 1f
                    setDrawCircles(false)
                    setDrawValues(false)
                }
            }
            val listOfStd = listOf(stdTSeries, stdBSeries)

            val avSeries = averageVals.let {
                LineDataSet(it, "averages").apply {
                    setDrawCircles(false)
                    color = ContextCompat.getColor(context, R.color.baseline_average_line_color)
                    lineWidth = .5f
                    setDrawCircles(false)
                }
            }
            val owSeries = ownerVals.let {
                LineDataSet(it, "VIOLATION_VALS").apply {
                    setDrawCircles(false)
                    color = ContextCompat.getColor(context, R.color.red)
                    lineWidth = 1f
                    setDrawValues(false)
                    mode = Mode.LINEAR
                }
            }
            val rdSeries = redData.let {
                LineDataSet(it, "BASELINE_RED").apply {
                    setDrawCircles(false)
                    color = ContextCompat.getColor(context, R.color.red)
                    lineWidth = 1f
                    setDrawValues(false)
                }
            }
            // Copying the violation set's mode puts both red sets in linear mode.
            rdSeries.mode = owSeries.mode
            // Sets are drawn in list order: the two bands first, then the average line, then the
            // two red value sets on top.
            listOfStd.forEach { chartData += it }
            avSeries.let { ad ->
                ad.setDrawValues(false)
                chartData += ad
            }
            chartData += rdSeries
            chartData += owSeries
            // Event bands are added after all other sets because addEventThresholds measures the
            // sets already in the list.
            val events = response.events
            if (events?.isNotEmpty() == true) {
                addEventThresholds(
                    chartData,
                    events.filterNotNull()
                )
            }
            val data = chartData.toList()
            val chartWithBaselines = LineData(data)
            // The baseline result passes no limit lines and no y-axis unit.
            return Incident.ViolationChartData(
                isBaseLine = true,
                lineData = chartWithBaselines,
                limitLines = emptyList(),
                events = events
            )
        } else {
            // chart without baselines
            val chartList: ArrayList<ILineDataSet> = arrayListOf()
            val baselineList: ArrayList<LimitLine> = arrayListOf()

            // Ends up holding the unit of the last series examined, including a series later
            // rejected for missing columns. It stays "unknown" when there are no series or no unit
            // at the value position.
            var unit = "unknown"
            if (series.isNotEmpty()){
                // These are declared once for all series. A series without a presentation keeps
                // the previous color, and a rejected series is skipped.
                var beginTime = 0f
                var label: String? = "VIOLATION_VALS"
                var color: String? = null
                series.forEach { chartSeries ->
                    val valueList = ArrayList<Entry>()
                    // falls back to the presentation's y axis column when there is no "value" column
                    val valueIndex =
                        (if (chartSeries.columns?.indexOf("value") == -1) {
                            chartSeries.columns?.indexOf(chartSeries.presentation?.y_axis)
                        } else {
                            chartSeries.columns?.indexOf("value")
                        }) ?: -1
                    val beginTimeIndex = chartSeries.columns?.indexOf("begin_time") ?: -1
                    unit = chartSeries.units?.getOrNull(valueIndex) ?: "unknown"
                    // A series missing either column is logged and adds no data set.
                    if (valueIndex > -1 && beginTimeIndex > -1) {
                        val presentation = chartSeries.presentation
                        if (presentation != null) {
                            // Each threshold gives a dashed limit line (10 on, 12 off) at max and
                            // another at min; when min equals max only one line is drawn, and a
                            // threshold without a colour uses the default red.
                            presentation.thresholds?.forEach { threshold ->
                                val max = threshold.max
                                val min = threshold.min
                                if (max != null) {
                                    val limitLine = LimitLine(
                                        max.toFloat()
                                    ).apply {
                                        // Color.parseColor throws IllegalArgumentException on a
                                        // string it cannot parse, which aborts the whole build.
                                        lineColor = Color.parseColor(threshold.color?: "#db5764")
                                        enableDashedLine(10f, 12f, 0f)
                                    }
                                    baselineList.add(limitLine)
                                }

                                if (min != null && min != max){
                                    val limitLine =
                                        LimitLine(
                                            min.toFloat()
                                        ).apply {
                                            lineColor = Color.parseColor(threshold.color?: "#db5764")
                                            enableDashedLine(10f, 12f, 0f)
                                        }
                                    baselineList.add(limitLine)
                                }
                            }
                            // Overwritten only when the series has a presentation; a presentation
                            // without a color sets it to null, which falls back to the default
                            // line colour below.
                            color = presentation.color
                        }
                        // The same column matching as the baseline path: beginTime carries across
                        // rows and series, so a row without a begin_time reuses the last time
                        // seen.
                        chartSeries.data?.filterNotNull()?.forEach { dataPoint ->
                            dataPoint.filterNotNull().forEachIndexed { index, dp ->
                                when (index) {
                                    beginTimeIndex -> {
                                        beginTime = TimeFormatter.toChartTime(dp)
                                    }
                                    valueIndex -> {
                                        valueList.add(Entry(beginTime, dp.toFloat()))
                                    }
                                }
                            }
                        }
                        label = chartSeries.name ?: "VIOLATION_VALS"
                    } else {
                        NRLogger.logError(
                            TAG,
                            IllegalArgumentException("valueIndex: $valueIndex, beginTimeIndex: $beginTimeIndex")
                        )
                        return@forEach
                    }
                    // Every accepted series becomes one set, even when it has no points.
                    val chartDataSet = LineDataSet(valueList, label).apply {
                        lineWidth = 1f
                        setDrawCircles(false)
                        setColor(Color.parseColor(color ?: "#00B9D9"))
                        setDrawValues(false)
                    }
                    chartList += chartDataSet
                }
            }

            val events = response.events
            if (events?.isNotEmpty() == true) {
                addEventThresholds(
                    chartList,
                    events.filterNotNull()
                )
            }
            val lineData = LineData(chartList.toList())
            // Turns off value labels on every set, including the event bands added just above.
            lineData.dataSets.forEach { map ->
                (map as ILineDataSet).setDrawValues(false)
            }
            // Unlike the baseline result, this one carries the limit lines and the y-axis unit.
            return Incident.ViolationChartData(
                isBaseLine = false,
                lineData = lineData,
                limitLines = baselineList,
                events = events,
                yAxisFormatUnit = unit,
            )
        }
    }

    companion object {
        /*
          Adds LineDataSets that represent baseline incident chart thresholds into the chartData
          passed to it.
          Each event becomes a separate filled line DataSet that marks the event's time window
          (begin_time to end_time) and is added alongside the line DataSets that represent the
          potential offending values.
         */
        @JvmStatic
        fun addEventThresholds(
            chartData: ArrayList<ILineDataSet>,
            events: List<CdsNrqlQueryV3.Response.Event>
        ) {
            // Bounds are read once from the incoming sets, before any event set is added, so every
            // event band has the same height and right edge. highestY holds the smallest x,
            // lowestY the largest x, and highestX the largest y.
            val tempData = LineData(chartData.toList())
            val highestY = tempData.xMin
            val lowestY = tempData.xMax
            val highestX = tempData.yMax
            val thresholds = arrayListOf<ILineDataSet>()
            events.forEach { event ->
                val colorCode: String?
                val thresholdEntries = arrayListOf<Entry>()
                // A missing column gives index -1, for which getOrNull returns null, so the
                // fallback time is used.
                val beginTimeIndex = event.columns?.indexOf("begin_time") ?: -1
                val endTimeIndex = event.columns?.indexOf("end_time") ?: -1
                event.data?.filterNotNull()
                    ?.forEach {
                        // Each event row adds two points at the top y, from its begin time to its
                        // end time, with the end clamped to the data's last x, so the filled area
                        // forms a band over that window. For example, with data ending at x 50 and
                        // an end time that maps to 60, the band stops at 50.
                        val earliestPoint = TimeFormatter.toChartTime((it.getOrNull(beginTimeIndex) ?: (1.444444444444E12 + highestY).toDouble()))
                        val latestPoint = minOf(TimeFormatter.toChartTime((it.getOrNull(endTimeIndex) ?: (1.444444444444E12 + lowestY).toDouble())), lowestY)
                        thresholdEntries.add(Entry(earliestPoint, highestX, event))
                        thresholdEntries.add(Entry(latestPoint, highestX, event))
                    }
                // The name is compared case-insensitively, so "Critical" and "CRITICAL" both get
                // the first colour; any other name, or a null name, gets the second.
                colorCode = if (event.name?.lowercase() == "critical"){
                    "#F2B1AF"
                } else {
                    "#FFF0B9"
                }
                // One set is made per event, even one with no rows; its entries keep the event as
                // data, and a fill alpha of 90 out of 255 lets the lines beneath show through.
                val eventDataSet = LineDataSet(thresholdEntries, "chart_threshold_data").apply {
                    color = Color.TRANSPARENT
                    fillColor = Color.parseColor(colorCode)
                    setDrawCircles(false)
                    fillAlpha = 90
                    setDrawFilled(true)
                }
                thresholds.add(eventDataSet)
            }

            if (thresholds.isNotEmpty()) {
                chartData += thresholds
            }
        }
    }
}
