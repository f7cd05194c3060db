/*
 * Renders a queried visualization as a bitmap for a Glance home-screen widget by filling an
 * ordinary Android chart view offscreen and drawing it. getBitmapForChart picks a view by
 * visualization type, converts responses through ChartViewDataFactory, shows either the chart or a
 * message, then measures and lays the view out, pauses and captures it. getBitmapData runs
 * GlanceChartsBitmapDataBlock on the main dispatcher. buildStateFor wraps view data into a
 * VizWidgetUiState stamped with the current time, or returns null without data. writeFile saves a
 * bitmap as PNG on the IO dispatcher. No state is kept between calls.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View.MeasureSpec
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.glance.GlanceId
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.ext.hide
import com.newrelic.core.ext.show
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.core.visualization.mapper.VisualizationMapper
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.ui.visualization.VizWidgetUiState
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView
import glance.GlanceChartLayout
import app.glance.chart.GlanceChartView
import gauge.GaugeWidgetView
import heatmap.HeatMapWidgetView
import homescreen.GlanceRenderState
import stackedbar.StackedBarWidgetView
import ui.histogram.GlanceHistogramLayout
import visualization.ChartViewDataFactory
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so each call builds fresh views and data and nothing carries over from one
 * widget render to the next.
 */
internal object GlanceCharts {

    /**
     * This function prepares the bit map to write it on the screen
     */
    internal suspend fun getBitmapData(
        scope: GlanceRenderState,
        context: Context,
        id: GlanceId,
        visualization: Visualization?,
        widgetConfigState: VizWidgetConfigState
    ): VizWidgetUiState? = withContext(Dispatchers.Main) {
        // Everything the block does runs on the main dispatcher. A null visualization returns null
        // without creating the block. The block is built from the context, visualization, render
        // state, widget id and config, then invoked at once through its invoke operator, and its
        // result is this method's result.
        visualization?.let { GlanceChartsBitmapDataBlock(context, it, scope, id, widgetConfigState)() }
    }

    /**
     * This function will return the widget UI state
     * state is the config state of the widget
     * Visualization is the queried chart data
     * data is the chart processed data; without data there is no state
     */
    internal fun buildStateFor(
        state: VizWidgetConfigState,
        visualization: Visualization,
        data: VisualizationViewData?
    ) = data?.let { VizWidgetUiState(
        vizId = visualization.visualizationId ?: VisualizationType.UNSUPPORTED.visualizationId,
        vizData = data,
        isLoading = false,
        deepLink = state.deepLinkString,
        nrqlTimeString = state.nrqlQueryTime,
        updatedAtMillis = System.currentTimeMillis(),
        configData = state
    ) }

    /**
     * This function prepares the bitmap for the charts by using the widget's view
     */
    @SuppressLint("ResourceType")
    internal suspend fun getBitmapForChart(
        context: Context,
        visualization: Visualization,
        responses: List<CdsWidgetResponse>
    ): Bitmap? {
        // The canvas is sized from the whole display, not from the widget's own bounds: full width
        // and a third of the height. A 1080 x 2400 display gives a 1080 x 800 canvas for every
        // chart type below.
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels / 3
        // Each supported type builds its own view class, and a type not listed falls to the last
        // branch and yields null. This method creates and draws views but switches no dispatcher
        // itself, so the caller's context decides the thread. Drawing branches keep one order:
        // fill the view, measure, lay out, pause, then drawToBitmap.
        return when (VisualizationType.parseVisualizationType(visualization.visualizationId)) {
            VisualizationType.HISTOGRAM -> {
                // Only the first response is read. With an empty responses list the factory is
                // never called, view stays null and the branch returns null.
                val histogramData = responses.firstOrNull()?.let {
                    ChartViewDataFactory.histogramData(
                        response = it,
                        widgetDataModel = VisualizationMapper.mapToWidget(visualization),
                        ignoreChartColors = false
                    )
                }
                val view = histogramData?.let {
                    val histogramView = GlanceHistogramLayout(context)
                    when {
                        // The error check comes before the emptiness check, so an error message
                        // wins when both apply. An empty or null message counts as no error. Both
                        // message cases call hide on the chart and show on the message text before
                        // setting the text.
                        !histogramData.exceptionMessage.isNullOrEmpty() -> {
                            with(histogramView.binding) {
                                chart.hide()
                                messageText.show()
                                messageText.text =
                                    histogramView.context.getString(R.string.chart_graphql_error)
                            }
                        }

                        histogramData.histogramData.values.isEmpty() -> {
                            with(histogramView.binding) {
                                chart.hide()
                                messageText.show()
                                messageText.text =
                                    histogramView.context.getString(R.string.chart_empty_data)
                            }
                        }

                        else -> {
                            with(histogramView.binding) {
                                messageText.hide()
                                chart.show()
                                // Each pair becomes one bar, with first as the x position and
                                // second as the height, so (10f, 4f) is a bar of height 4 at x =
                                // 10.
                                val data = histogramData.histogramData.values.map {
                                    BarEntry(it.first, it.second)
                                }
                                // A single data set in the default widget color, with value labels
                                // off; a highlight alpha of 0 makes any highlight fully
                                // transparent.
                                val barChartData = BarData(
                                    BarDataSet(data, histogramData.histogramData.label).apply {
                                        setDrawValues(false)
                                        highLightAlpha = 0
                                        color = ContextCompat.getColor(
                                            chart.context,
                                            R.color.widget_default_color_1
                                        )
                                    }
                                ).apply {
                                    // Bar width comes from the gap between the first two x values,
                                    // so bins are taken to be evenly spaced. Gaps under 1 are
                                    // widened by 10 percent: x values 0.5 and 0.7 give a gap of
                                    // 0.2 and a width of 0.22, so neighbouring bars slightly
                                    // overlap. A gap of 5 stays 5, and a single bar gets width 1.
                                    barWidth = if (histogramData.histogramData.values.size > 1) {
                                        val bar1 =
                                            histogramData.histogramData.values[1].first
                                        val bar0 =
                                            histogramData.histogramData.values[0].first
                                        val bar = bar1 - bar0
                                        if (bar < 1.0f) {
                                            bar + (bar * .1f)
                                        } else {
                                            bar
                                        }
                                    } else {
                                        1.0f
                                    }
                                }

                                // The chart is given its data and then invalidated so it redraws
                                // with the new bars; the layout around it is invalidated
                                // separately below.
                                chart.data = barChartData
                                chart.invalidate()
                            }
                            histogramView.invalidate()
                        }
                    }
                    // AT_MOST lets the view pick any size up to the canvas, while layout then
                    // forces the full width x height bounds whatever was measured. drawToBitmap
                    // requires a laid-out view, so measure and layout have to come before the
                    // capture.
                    histogramView.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    )
                    histogramView.layout(0, 0, width, height)
                    histogramView.invalidate()

                    histogramView
                }

                view?.let {
                    // The view is not attached to any window here, so the capture simply follows a
                    // fixed one-second suspension. Being a coroutine delay, it suspends without
                    // blocking the thread.
                    delay(1000)

                    // Renders the view into a new bitmap at its laid-out size, which becomes this
                    // branch's result.
                    it.drawToBitmap()
                }
            }

            VisualizationType.LINE,
            VisualizationType.AREA,
            VisualizationType.LEGACY_METRIC,
            -> {
                // All responses go to the factory, not just the first, and ignoreChartColors is
                // true only in this branch. Colors are then taken from each series' colorId below.
                val chartData = ChartViewDataFactory.metricChartData(
                    widgetData = VisualizationMapper.mapToWidget(visualization),
                    responses = responses,
                    ignoreChartColors = true
                )
                // Created before any data check, so this branch produces a bitmap even for error
                // or empty data. The other branches return null when there is no first response.
                val chartView = GlanceChartLayout(context)
                when {
                    // Any non-null exception message counts as an error here, even an empty one,
                    // whereas the histogram and stacked-bar branches pass over empty messages.
                    chartData.exceptionMessage != null -> {
                        with(chartView.binding) {
                            chart.hide()
                            messageText.show()
                            messageText.text = chartView.context.getString(
                                R.string.chart_graphql_error
                            )
                        }
                    }

                    // True when chartData itself is null as well as when it holds no series. The
                    // else branch therefore sees a non-null chartData, which is what the !! below
                    // relies on.
                    chartData.chartData?.values.isNullOrEmpty() -> {
                        with(chartView.binding) {
                            chart.hide()
                            messageText.show()
                            messageText.text = chartView.context.getString(
                                R.string.chart_empty_data
                            )
                        }
                    }

                    else -> {
                        with(chartView.binding) {
                            messageText.hide()
                            val barData = chartData.chartData!!.let { data ->
                                val sets = mutableListOf<LineDataSet>()
                                if (data.values.isNotEmpty()) {
                                    // Maps each x value to the latest cumulative entry of the area
                                    // series seen so far, and later area series add their y on top
                                    // of it. Line and previous-period series never read or write
                                    // this map. It keeps first-insertion order of x.
                                    val stackedEntries = linkedMapOf<Float, Entry>()
                                    // Only selected series with at least one point are drawn. When
                                    // none qualify, sets stays empty and the chart receives a
                                    // LineData with no data sets.
                                    val seriesValues = data.values.filter { series ->
                                        series.value.seriesValues.isNotEmpty() && series.value.isSelected
                                    }
                                    seriesValues.forEach { series ->
                                        val entries = mutableListOf<Entry>()
                                        // Overwritten once per series, so the format of the last
                                        // selected series decides the left axis formatter set
                                        // further down.
                                        this.chart.formatUnit = series.value.format
                                        series.value.seriesValues.forEach { seriesValue ->
                                            val entry =
                                                if (series.value.presentation in listOf(
                                                        MetricChartCustomView.SeriesPresentation.STACKED_AREA,
                                                        MetricChartCustomView.SeriesPresentation.AREA
                                                    )
                                                ) {
                                                    // Stacking example: area series A has y = 2 at x =
                                                    // 10 and area series B has y = 3 at the same x. B's
                                                    // entry becomes 5 and replaces A's in the map, so a
                                                    // third area series would start from 5. With no
                                                    // earlier entry at that x the sum starts from 0.
                                                    val stackedEntriesYSum =
                                                        stackedEntries[seriesValue.x]
                                                    Entry(
                                                        seriesValue.x,
                                                        seriesValue.y + (stackedEntriesYSum?.y ?: 0f),
                                                        seriesValue.tag
                                                    ).also { e ->
                                                        stackedEntries[seriesValue.x] = e
                                                    }
                                                } else {
                                                    Entry(seriesValue.x, seriesValue.y, seriesValue.tag)
                                                }
                                            entries.add(entry)
                                        }
                                        // Styling shared by all presentations: a 1.5 line width,
                                        // no point circles or value labels, and only a vertical
                                        // highlight line. The presentation then chooses color,
                                        // fill or dash.
                                        val dataSet = LineDataSet(entries, series.value.label).apply {
                                            lineWidth = 1.5f
                                            highlightLineWidth = 1f
                                            setDrawVerticalHighlightIndicator(true)
                                            setDrawHorizontalHighlightIndicator(false)
                                            setDrawCircles(false)
                                            setDrawValues(false)
                                            when (series.value.presentation) {
                                                MetricChartCustomView.SeriesPresentation.LINE -> {
                                                    setColor(
                                                        ContextCompat.getColor(
                                                            this@with.chart.context,
                                                            series.value.colorId
                                                        )
                                                    )
                                                    isHighlightEnabled = true
                                                }

                                                MetricChartCustomView.SeriesPresentation.AREA,
                                                MetricChartCustomView.SeriesPresentation.STACKED_AREA,
                                                -> {
                                                    setColor(
                                                        ContextCompat.getColor(
                                                            this@with.chart.context,
                                                            series.value.colorId
                                                        )
                                                    )
                                                    // Fill alpha 255 makes the area fill fully opaque in
                                                    // the series color.
                                                    fillAlpha = 255
                                                    setDrawFilled(true)
                                                    isHighlightEnabled = true
                                                    setFillColor(
                                                        ContextCompat.getColor(
                                                            this@with.chart.context,
                                                            series.value.colorId
                                                        )
                                                    )
                                                }

                                                MetricChartCustomView.SeriesPresentation.PREVIOUS -> {
                                                    setColor(
                                                        ContextCompat.getColor(
                                                            this@with.chart.context,
                                                            series.value.colorId
                                                        )
                                                    )
                                                    isHighlightEnabled = true
                                                    // Previous-period series are dashed, with 16 units
                                                    // drawn, 4 units blank and no phase offset.
                                                    enableDashedLine(16f, 4f, 0f)
                                                }

                                                // Unsupported presentations get only the shared
                                                // styling above and the highlight color set below.
                                                MetricChartCustomView.SeriesPresentation.UNSUPPORTED -> Unit
                                            }
                                            // The highlight line uses the series' own color for
                                            // every presentation.
                                            highLightColor = ContextCompat.getColor(
                                                this@with.chart.context,
                                                series.value.colorId
                                            )
                                        }
                                        // Plain lines go before the stacked areas so they end up drawn on top
                                        if (stackedEntries.isNotEmpty() &&
                                            series.value.presentation == MetricChartCustomView.SeriesPresentation.LINE
                                        ) {
                                            // Order example: areas A then B give [A, B], then line
                                            // L is inserted at the front, making [L, A, B]; the
                                            // reversal below turns this into [B, A, L]. A line
                                            // that comes before any area series is appended
                                            // instead, because the map is still empty at that
                                            // point.
                                            sets.add(0, dataSet)
                                        } else {
                                            sets.add(dataSet)
                                        }
                                    }
                                }
                                // Reversal turns insertion order around, so for series A, B and C
                                // of one kind the chart receives C, B, A.
                                sets.reverse()
                                LineData(sets as List<ILineDataSet>)
                            }
                            // The axis formatter is built from whatever formatUnit the last series
                            // left on the chart. Touch is switched off because this view is only
                            // captured as an image here.
                            chart.apply {
                                axisLeft.valueFormatter =
                                    WidgetValueFormatter.getChartFormatter(
                                        formatUnit
                                    )
                                data = barData
                                invalidate()
                                show()
                                setTouchEnabled(false)
                            }
                        }
                        chartView.invalidate()
                    }
                }
                chartView.invalidate()
                // Measurement and layout run after both the message and chart cases, with the same
                // AT_MOST specs and full bounds used by the other branches.
                chartView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                )
                chartView.layout(0, 0, width, height)

                // The same fixed pause used by every branch before capture.
                delay(1000)

                chartView.drawToBitmap()
            }

            VisualizationType.PIE -> {
                // As with the histogram, only the first response is read, and an empty list ends
                // the branch with null.
                val data = responses.firstOrNull()?.let {
                    ChartViewDataFactory.pieData(
                        response = it,
                        widgetDataModel = VisualizationMapper.mapToWidget(visualization)
                    )
                }
                val view = data?.let {
                    val pieChartView = GlanceChartView(context)
                    when {
                        data.exceptionMessage != null -> {
                            with(pieChartView.binding) {
                                chart.hide()
                                messageText.show()
                                messageText.text = pieChartView.context.getString(
                                    R.string.chart_graphql_error
                                )
                            }
                        }

                        // Covers a missing pieData as well as an empty value list. In either case
                        // the chart is hidden and the empty-data message is shown.
                        data.pieData?.values.isNullOrEmpty() -> {
                            with(pieChartView.binding) {
                                chart.hide()
                                messageText.show()
                                messageText.text = pieChartView.context.getString(
                                    R.string.chart_empty_data
                                )
                            }
                        }

                        else -> {
                            with(pieChartView.binding) {
                                messageText.hide()
                                chart.show()
                                val pieData = data.pieData
                                val pieChartData = if (pieData != null && pieData.values.isNotEmpty()) {
                                    val dataValues = mutableListOf<PieEntry>()
                                    val dataColors = mutableListOf<Int>()
                                    // Values, colors and labels are read at the same index, so
                                    // colors and labels must each hold at least as many items as
                                    // values, or indexing throws an IndexOutOfBoundsException.
                                    pieData.values.forEachIndexed { index, value ->
                                        val percent = value.toFloat()
                                        // Indices arrive in order from 0, so inserting at index
                                        // appends and keeps each slice's color aligned with its
                                        // entry.
                                        dataColors.add(index, pieData.colors[index])
                                        val label = pieData.labels[index]
                                        // Each slice takes its value as its size and its index as
                                        // the attached data object, and its label is set
                                        // afterwards. Slice sizes follow the ratio of values: 30
                                        // and 70 fill three tenths and seven tenths of the pie.
                                        dataValues.add(
                                            PieEntry(
                                                percent,
                                                index
                                            ).apply {
                                                this.label = label
                                            }
                                        )
                                    }
                                    // The description becomes the data set label, with a fixed
                                    // text when it is null. Slices have no gap and draw no value
                                    // labels.
                                    val pieDataSet = PieDataSet(
                                        dataValues,
                                        pieData.description ?: "no title"
                                    ).apply {
                                        setDrawValues(false)
                                        sliceSpace = 0f
                                        isHighlightEnabled = true
                                        colors = dataColors
                                    }
                                    PieData(pieDataSet)
                                } else {
                                    PieData(
                                        PieDataSet(
                                            mutableListOf<PieEntry>(),
                                            pieData?.description ?: "no data"
                                        )
                                    )
                                }
                                chart.data = pieChartData
                                chart.invalidate()
                            }
                        }
                    }
                    // Pie view follows the same measure, layout and capture steps as the other
                    // chart types.
                    pieChartView.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    )
                    pieChartView.layout(0, 0, width, height)
                    pieChartView.invalidate()
                    pieChartView
                }

                view?.let {
                    delay(1000)

                    it.drawToBitmap()
                }
            }

            VisualizationType.HEATMAP -> {
                // Only the first response is read. The heat map data carries no error message
                // here, so an empty data list is the only special case.
                val data = responses.firstOrNull()?.let {
                    ChartViewDataFactory.heatMapData(
                        response = it,
                        widgetDataModel = VisualizationMapper.mapToWidget(visualization),
                        ignoreChartColors = false
                    )
                }
                val view = data?.let {
                    val heatMapView = HeatMapWidgetView(context)
                    // An empty list hides the container, legend and scale together and shows only
                    // the empty-data text.
                    if (data.data.isEmpty()) {
                        with(heatMapView.binding) {
                            container.hide()
                            legend.hide()
                            scale.hide()
                            messageText.show()
                            messageText.text = heatMapView.context.getString(R.string.chart_empty_data)
                        }
                    } else {
                        with(heatMapView.binding) {
                            messageText.hide()
                            container.removeAllViews()
                            container.show()
                            legend.show()
                            scale.show()
                            // heatMapWrapper is assigned first, so it is already set when drawData
                            // runs with the parsed data.
                            with(heatMap) {
                                heatMapWrapper = heatMapView
                                drawData(data)
                            }
                        }
                    }

                    heatMapView.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    )
                    heatMapView.layout(0, 0, width, height)
                    heatMapView.invalidate()

                    heatMapView
                }

                view?.let {
                    delay(1000)

                    it.drawToBitmap()
                }
            }

            VisualizationType.STACKED_BAR -> {
                // Only the first response is read, and a missing one makes the whole branch return
                // null.
                val data = responses.firstOrNull()?.let {
                    ChartViewDataFactory.stackedBarChartData(
                        response = it,
                        widgetDataModel = VisualizationMapper.mapToWidget(visualization),
                        ignoreChartColors = false
                    )
                }
                val view = data?.let {
                    val stackedBarView = StackedBarWidgetView(context)

                    when {
                        // An empty exception message is not treated as an error here, unlike the
                        // line branch.
                        !data.exceptionMessage.isNullOrEmpty() -> {
                            with(stackedBarView.binding) {
                                chart.hide()
                                messageText.show()
                                messageText.text = stackedBarView.context.getString(
                                    R.string.chart_graphql_error
                                )
                            }
                        }

                        data.chartData?.values.isNullOrEmpty() -> {
                            with(stackedBarView.binding) {
                                chart.hide()
                                messageText.show()
                                messageText.text = stackedBarView.context.getString(
                                    R.string.chart_empty_data
                                )
                            }
                        }

                        else -> {
                            with(stackedBarView.binding) {
                                messageText.hide()
                                chart.show()
                                // chartData is non-null here because the emptiness check above
                                // also catches null.
                                val barData = data.chartData!!.let { chartData ->
                                    val sets = mutableListOf<BarDataSet>()
                                    if (chartData.values.isNotEmpty()) {
                                        // Groups stack segments by x. The linked map keeps x
                                        // values in the order they first appear across series, and
                                        // that order becomes the bar order. Each list holds one
                                        // value per series that has a point at that x, in series
                                        // order.
                                        val barEntriesMap =
                                            linkedMapOf<Float, ArrayList<StackedBarChartCustomView.StackedBarValue>>()
                                        val barEntries = mutableListOf<BarEntry>()

                                        val seriesValues = chartData.values.filter { series ->
                                            series.value.seriesValues.isNotEmpty() && series.value.isSelected
                                        }
                                        seriesValues.forEach { series ->
                                            this.chart.formatUnit = series.value.format
                                            // Example: series a has points (1, 2) and (2, 3), and
                                            // series b has (1, 4). The map becomes 1 -> [a:2, b:4]
                                            // and 2 -> [a:3].
                                            series.value.seriesValues.forEach { seriesValue ->
                                                if (barEntriesMap[seriesValue.x].isNullOrEmpty()) {
                                                    barEntriesMap[seriesValue.x] = arrayListOf()
                                                }
                                                barEntriesMap[seriesValue.x]?.add(
                                                    StackedBarChartCustomView.StackedBarValue(
                                                        colorInt = series.value.colorInt,
                                                        name = series.key,
                                                        yVal = seriesValue.y,
                                                        xVal = seriesValue.x
                                                    )
                                                )
                                            }
                                        }

                                        // Labels are a set, so a name repeated across bars is kept
                                        // only once, in the order it first appeared, together with
                                        // its color.
                                        val stackedLabelList = mutableSetOf<String>()
                                        val stackedColorList = mutableListOf<Int>()
                                        for (i in barEntriesMap.keys) {
                                            val stackedSeries = barEntriesMap[i]
                                            stackedSeries.orEmpty().forEach {
                                                if (stackedLabelList.add(it.name)) stackedColorList.add(it.colorInt)
                                            }

                                            // Continuing the example, bars become (1, [2, 4]) and
                                            // (2, [3]). The value list is stored as the entry's
                                            // data, so each segment keeps its name and color
                                            // alongside its height.
                                            barEntries.add(
                                                BarEntry(
                                                    i,
                                                    stackedSeries?.map { it.yVal }?.toFloatArray(),
                                                    barEntriesMap[i]
                                                )
                                            )
                                        }

                                        // One data set holds every bar. Stack labels and colors
                                        // follow the order in which series names first appear. The
                                        // value formatter is replaced only when one exists for the
                                        // last series' format unit.
                                        sets.add(BarDataSet(barEntries, "testing chart").apply {
                                            stackLabels = stackedLabelList.toTypedArray()
                                            colors = stackedColorList.toMutableList()
                                            setDrawValues(false)
                                            WidgetValueFormatter.getChartFormatter(chart.formatUnit)?.let {
                                                valueFormatter = it
                                            }
                                        })
                                        BarData(sets as List<IBarDataSet>).apply {
                                            // Same width rule as the histogram, taken from the
                                            // first two bars in map order: x values 1 and 2 give
                                            // width 1, while 0.5 and 0.8 give a gap of 0.3 and a
                                            // width of about 0.33.
                                            barWidth = if (barEntries.size > 1) {
                                                val bar1 = barEntries[1].x
                                                val bar0 = barEntries[0].x
                                                val bar = bar1 - bar0
                                                if (bar < 1.0f) {
                                                    bar + (bar * .1f)
                                                } else {
                                                    bar
                                                }
                                            } else {
                                                1.0f
                                            }
                                        }
                                    } else {
                                        BarData(sets as List<IBarDataSet>)
                                    }
                                }
                                // The left axis uses the formatter for the last selected series'
                                // unit before the bar data is applied and the chart redrawn.
                                chart.apply {
                                    axisLeft.valueFormatter =
                                        WidgetValueFormatter.getChartFormatter(formatUnit)
                                    this.data = barData
                                    invalidate()
                                }
                            }
                            stackedBarView.invalidate()
                        }
                    }
                    stackedBarView.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    )
                    stackedBarView.layout(0, 0, width, height)
                    stackedBarView.invalidate()

                    stackedBarView
                }

                view?.let {
                    delay(1000)

                    it.drawToBitmap()
                }
            }

            VisualizationType.BULLET -> {
                // Bullet visualizations are drawn with the gauge view from the first response.
                // bindData receives the data directly, with no error or empty-data branch in this
                // method.
                val data = responses.firstOrNull()?.let {
                    ChartViewDataFactory.gaugeData(
                        response = it,
                        widgetDataModel = VisualizationMapper.mapToWidget(visualization),
                        ignoreChartColors = false
                    )
                }
                val view = data?.let {
                    val gaugeWidgetView = GaugeWidgetView(context)
                    gaugeWidgetView.bindData(data)
                    gaugeWidgetView.measure(
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    )
                    gaugeWidgetView.layout(0, 0, width, height)
                    gaugeWidgetView.invalidate()

                    gaugeWidgetView
                }

                view?.let {
                    delay(1000)

                    it.drawToBitmap()
                }
            }

            else -> {
                // Any type without an offscreen view in this method, including unsupported ones,
                // produces no bitmap.
                null
            }
        }
    }

    /**
     * This function writes the bitmap into the given file on the IO dispatcher.
     * Returns false when writing fails.
     */
    internal suspend fun writeFile(file: File, bitmap: Bitmap): Boolean =
        try {
            // Only the file write moves to the IO dispatcher. PNG is lossless, so the quality
            // value of 100 does not change the output.
            withContext(Dispatchers.IO) {
                // use closes the stream once compress finishes or throws.
                file.outputStream().use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            }
            // Reached only when opening, writing and closing raised no IOException.
            true
        } catch (e: IOException) {
            // A file that cannot be opened raises FileNotFoundException, which is an IOException,
            // and ends up here. Exceptions of other types are not caught and propagate to the
            // caller.
            e.printStackTrace()
            false
        }
}
