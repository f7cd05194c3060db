/*
 * Fetches query results for one dashboard widget and draws the chart type that widget asks for.
 * asyncVisualization resolves a loader, keeps the fetched response list and a fetching flag in
 * remembered state, and starts a fetch whenever the widget, time window or filters change. While
 * that state is empty it shows a loading or error screen. Once a response arrives it hands the
 * whole list to ComposableWithData, which parses the visualization id again and builds chart data
 * for each type. EmptyViz and NotSupportedViz are the fallback messages used when there is nothing
 * to draw or the type has no renderer.
 */
package com.newrelic.widget.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.moshi.JsonParsingUtil
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Series
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.HeaderBlock
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.widget.compose.dashboard.renderBillboard
import com.newrelic.widget.compose.dashboard.renderGauge
import com.newrelic.widget.compose.dashboard.charts.BarChartItem
import com.newrelic.widget.compose.dashboard.charts.ListBar
import com.newrelic.widget.compose.dashboard.charts.LineChartViz
import com.newrelic.widget.compose.dashboard.charts.PieChartData
import com.newrelic.widget.compose.dashboard.charts.PieChartViz
import com.newrelic.widget.compose.dashboard.charts.StackedBarChartViz
import com.newrelic.widget.compose.dashboard.charts.FunnelViz
import com.newrelic.widget.compose.dashboard.HeatMapViz
import com.newrelic.widget.compose.dashboard.HistogramChartViz
import com.newrelic.widget.compose.dashboard.JsonViz
import com.newrelic.widget.compose.dashboard.LogTableViz
import com.newrelic.widget.compose.dashboard.MarkdownViz
import com.newrelic.widget.compose.dashboard.statusWidget
import com.newrelic.widget.compose.dashboard.TableViz
import com.newrelic.widget.compose.dashboard.TableVizReadOnly
import com.newrelic.widget.ui.view.HeaderView
import com.newrelic.widget.ui.view.chart.BarChartData
import com.newrelic.widget.ui.view.chart.funnel.FunnelView
import com.newrelic.widget.ui.view.chart.json.JsonView
import com.newrelic.widget.ui.view.chart.markdown.MarkdownView
import com.newrelic.widget.ui.view.chart.pie.PieView
import com.newrelic.widget.ui.view.chart.status.StatusView
import app.features.ProductFeatures
import format.ValueFormatter
import java.text.SimpleDateFormat
import androidx.compose.ui.platform.LocalContext
import app.di5.AppComponent
import dagger.hilt.android.EntryPointAccessors
import theme2.AccentColors
import theme2.ChartPalette
import visualization.ChartViewDataFactory.billboardData
import visualization.ChartViewDataFactory.gaugeData
import visualization.ChartViewDataFactory.heatMapData
import visualization.ChartViewDataFactory.histogramData
import visualization.ChartViewDataFactory.metricChartData
import visualization.ChartViewDataFactory.performanceBillboardData
import visualization.ChartViewDataFactory.pieData
import visualization.ChartViewDataFactory.stackedBarChartData
import visualization.ChartViewDataFactory.tableData
import kotlin.math.max

@Composable
public fun asyncVisualization(
    modifier: Modifier = Modifier,
    widget: Widget,
    time: NRTime? = null,
    widgetFilters: List<NrqlFilter> = emptyList(),
    withHeader: Boolean = false,
    compact: Boolean = false,
    cacheKey: String = "key",
    onSelect: ((Any?) -> Unit)? = null,
    onActionSelect: ((Any?, Any?) -> Unit)? = null,
    productFeatures: ProductFeatures,
    querySourceFeature: QuerySource.Feature,
    visualizationLoader: VisualizationLoader? = null,
    labelXAxis: String? = null,
    labelYAxis: String? = null,
) {
    // An injected loader wins; otherwise one is pulled from the application's Hilt entry point, so
    // callers without injection still get a working loader.
    val visualizationLoader = visualizationLoader ?: EntryPointAccessors.fromApplication(LocalContext.current, AppComponent::class.java)
        .lambdaQueryProvider.get() as VisualizationLoader
    // Null means no response has been stored yet; the render branch below reads this together with
    // isFetching to pick data, loading or error.
    val response = remember { mutableStateOf<List<CdsWidgetResponse>?>(null) }
    // Starts true so the first frame shows the loading screen instead of the error screen before
    // any fetch has run.
    val isFetching = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    val visualizationType = VisualizationType.parseVisualizationType(widget.visualizationId)

    // Unsupported widgets return before the effect below is registered, so no query is ever issued
    // for them.
    if (visualizationType == VisualizationType.UNSUPPORTED) {
        if (withHeader) {
            HeaderBlock(title = widget.title, caption = null)
        }
        NotSupportedViz()
        return
    }

    // The filter list is reduced to a summary so that the effect key can compare filters as a
    // value.
    val filterSummary = NrqlFilter.buildSummary(widgetFilters, true)
    // Fetch data for visualization
    DisposableEffect(Triple(cacheKey + widget.id, time, filterSummary)) {
        // Receives the scope, the effect scope and both state holders that this function renders
        // from, so the result of the fetch arrives through them.
        fetchVisualizationData(
            coroutineScope,
            this,
            isFetching,
            widgetFilters,
            visualizationLoader,
            widget,
            time,
            cacheKey,
            productFeatures,
            querySourceFeature,
            labelXAxis,
            labelYAxis,
            response
        )
        onDispose {
        }
    }

    // Determine if we have data to show and capture it
    val primaryWidgetResponse: CdsWidgetResponse? = response.value?.firstOrNull()

    // Render header
    if (withHeader) {
        val widgetResponse = primaryWidgetResponse
        // The response's "since" text is the fallback caption; it is empty until a response
        // exists.
        val timeWindow = if (widgetResponse !== null) {
            widgetResponse.metadata?.since ?: ""
        } else ""
        // A caller-supplied time that is not the default overrides the response's own window.
        val timeWidget =
            if (time != null && !time.isDefault) time.displayString() else timeWindow
        HeaderBlock(widget.title, widget.subtitle, timeWidget)
    }

    // Three outcomes: data present, still fetching, or fetch finished with no data, which is
    // treated as an error.
    if (response.value != null) {
        // Render actual visualization with data
        Box(
            modifier = when (compact) {
                // Non-compact charts get a fixed 200dp height, and the caller's modifier is
                // chained after it; compact mode uses the caller's modifier alone.
                false -> Modifier
                    .height(200.dp)
                    .then(modifier)

                true -> modifier
            },
            contentAlignment = Alignment.TopStart
        ) {
            val series = primaryWidgetResponse?.series
            // A response with null or empty series shows the empty message instead of a chart.
            if (series !== null && series.isNotEmpty()) {
                ComposableWithData(widget, response.value!!, compact, onSelect, onActionSelect)
            } else {
                EmptyViz()
            }

        }
    } else if (isFetching.value) {
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            LoadingScreen(state = LoadingScreenState.LOADING)
        }
    } else {
        Box(
            modifier = Modifier.height(200.dp), contentAlignment = Alignment.TopStart,
        ) {
            LoadingScreen(
                state = LoadingScreenState.ERROR,
                title = "There was a problem.\nSomething went wrong when executing your query."
            )
        }
    }
}

/**
 * Chooses a renderer from the widget's visualization type and converts the first response, and for
 * line charts the whole list, into that renderer's data. Most types delegate to the data factory;
 * status, bar, pie, table, funnel, markdown, JSON and log table build their data here. Types
 * without a branch show the not-supported message.
 */
@Composable
fun ComposableWithData(
    widget: Widget,
    response: List<CdsWidgetResponse>,
    compact: Boolean,
    onSelect: ((data: Any?) -> Unit)? = null,
    onActionSelect: ((actionId: Any?, data: Any?) -> Unit)? = null
) {

    val primaryWidgetResponse = response.firstOrNull()
    val widgetResponse = primaryWidgetResponse

    // An empty response list yields the empty message, so response[0] below is never out of range.
    if (widgetResponse == null) {
        EmptyViz()
        return
    }

    when (VisualizationType.parseVisualizationType(widget.visualizationId)) {
        VisualizationType.NRQL_STATUS_WIDGET -> {
            val resMetricDefault = 1.0;
            // When the series' second unit is "percentage", every value is divided by 100, so 85
            // becomes 0.85; otherwise the divisor is 1.
            val resMetric = if (response[0].series?.getOrNull(0)?.units?.getOrNull(1) == "percentage") 100.0 else resMetricDefault;
            // Each data row is read as [start, value, end]; a null value counts as 0.0.
            val values= response[0].series?.getOrNull(0)?.data?.map { if (it[1] == null ) 0.0  else it[1].toString().toDouble() / resMetric}
            // Null values give 0.0; an empty list averages to NaN under Kotlin's average().
            val metric = values?.average() ?: 0.0;
            val thresholdDirection = widget.rawConfiguration["thresholdDirection"];
            // A missing key becomes the string "null", which fails to parse, so the threshold is
            // NaN; every comparison with NaN is false, so such a threshold never triggers.
            val crit= widget.rawConfiguration["criticalThreshold"].toString().toDoubleOrNull() ?: Double.NaN;
            val warn= widget.rawConfiguration["warningThreshold"].toString().toDoubleOrNull() ?: Double.NaN;
            val label= widget.rawConfiguration["metricLabel"].toString();
            val suffix= widget.rawConfiguration["metricSuffix"].toString();
            val decimalPlaces= widget.rawConfiguration["decimalPlaces"].toString();
            val healthyLabel= widget.rawConfiguration["healthyLabel"].toString();
            val warningLabel= widget.rawConfiguration["warningLabel"].toString();
            val criticalLabel= widget.rawConfiguration["criticalLabel"].toString();
            // "below" flips every comparison, so low values become critical instead of high ones.
            val isReverseDirection = thresholdDirection.toString() == "below"
            val colorList= mutableListOf<Int>();
            values?.forEach {
                // Each point gets its own colour: past critical is cyanLight, else past warning is
                // cyanPale, else greenDark.
                colorList.add(if(isReverseDirection) (if(it < crit) Color(AccentColors.cyanLight.toULong()).toArgb() else if (it < warn) Color(AccentColors.cyanPale.toULong()).toArgb() else Color(AccentColors.greenDark.toULong()).toArgb())
                else (if(it > crit) Color(AccentColors.cyanLight.toULong()).toArgb() else if (it > warn) Color(AccentColors.cyanPale.toULong()).toArgb() else Color(AccentColors.greenDark.toULong()).toArgb()))
            }
            // The whole widget's colour uses the same rule on the average. Example with crit 0.9
            // and warn 0.8 in the normal direction: an average of 0.85 fails > 0.9, passes > 0.8,
            // and gets cyanPale.
            val backgroundColor = if(isReverseDirection) (if(metric < crit) Color(AccentColors.cyanLight.toULong()).toArgb() else if (metric < warn) Color(AccentColors.cyanPale.toULong()).toArgb() else Color(AccentColors.greenDark.toULong()).toArgb())
            else (if(metric > crit) Color(AccentColors.cyanLight.toULong()).toArgb() else if (metric > warn) Color(AccentColors.cyanPale.toULong()).toArgb() else Color(AccentColors.greenDark.toULong()).toArgb())
            val statusColor = Color(backgroundColor)
            // The label is chosen by comparing the average with the same thresholds as the
            // background colour. A value past neither threshold gets healthyLabel.
            val isCriticalMetric = if (isReverseDirection) metric < crit else metric > crit
            val isWarningMetric = if (isReverseDirection) metric < warn else metric > warn
            val statusLabel = if (isCriticalMetric) criticalLabel else if (isWarningMetric) warningLabel else healthyLabel
            val sdf = SimpleDateFormat("h:mm a")
            // Start and end columns are epoch milliseconds stored as Double and formatted as clock
            // times such as "3:05 PM".
            val timeList= response[0].series?.getOrNull(0)?.data?.map{ listOf(sdf.format((it[0] as Double).toLong()),sdf.format((it[2] as Double).toLong())) }
            var timeFrame = response[0].metadata?.since ?: "";
            // The "until" text is appended after "since" with a space when present.
            response[0].metadata?.until?.let{timeFrame += " ${it}"}
            val headerData = HeaderView.Data(widget.title,timeFrame)
            // "null" here is the toString of a missing config key and is turned into no suffix.
            val suffixArg = if ( suffix == "null") "" else suffix
            // Missing or empty decimalPlaces gives "%.0f"; "2" or "2.0" gives "%.2f" because the
            // value is parsed as a double then truncated.
            val decimalPlacesFormat = if (decimalPlaces== "null" || decimalPlaces=="") "%.0f" else "%.${decimalPlaces.toDouble().toInt()}f"
            val statusData = StatusView.Data(values, timeList, colorList, backgroundColor, metric, label, suffixArg, decimalPlacesFormat, statusLabel, headerData = headerData)
            statusWidget(
                statusData.colorList,
                statusData.values,
                statusData.timeList,
                statusData.backgroundColor,
                statusData.metric,
                statusData.metricSuffix,
                statusData.metricLabel,
                statusData.statusLabel,
                statusData.decimalPlaces
            )
        }

        VisualizationType.LINE, VisualizationType.AREA, VisualizationType.LEGACY_METRIC -> {
            val data = metricChartData(widget, response, compact)
            // Only a real Boolean true enables negatives; a missing or non-Boolean value leaves
            // them off.
            val supportsNegativeValue =
                widget.rawConfiguration["supportsNegative"] as? Boolean ?: false
            LineChartViz(data.copy(supportsNegative = supportsNegativeValue))
        }

        VisualizationType.BAR -> {
            // Nested series under the first series are flattened into one list, each becoming a
            // candidate bar.
            var innerSeries = arrayListOf<Series>()
            widgetResponse.series?.getOrNull(0)?.series?.forEach {
                innerSeries.addAll(CdsWidgetResponse.flattenSeries(true, it))
            }

            val sanitizedValues = arrayListOf<BarChartItem?>()
            var maxValue = 0.0
            var facetKey = ""
            innerSeries.forEach {
                // check presentation info for Y axis
                var yLabel = if (it.presentation?.y_axis?.isNotEmpty() == true) {
                    it.presentation?.y_axis
                } else {
                    it.metadata?.attribute
                }

                // -1 when the column is absent; such a series adds no bar at all.
                val valueKeyIndex = it.columns.indexOf(yLabel)
                // The facet label is taken from the first series that yields a non-empty one and
                // kept for the rest.
                if (facetKey.isNullOrEmpty()) {
                    facetKey = it.metadata?.facet?.getOrNull(0)?.expression ?: it.metadata?.facets?.joinToString(",") ?: ""
                }
                var displayLabel = ""

                it.let {
                    var barValue: Number?;
                    if (valueKeyIndex > -1) {
                        // get value
                        val value = it.data?.getOrNull(0)?.getOrNull(valueKeyIndex)
                        // Non-numeric values become null and are drawn as 0.
                        barValue = if (value is kotlin.Number) {
                            value
                        } else {
                            null
                        }

                        // The maximum starts at 0, so negative or missing values never lower it.
                        maxValue = max(maxValue, barValue?.toDouble() ?: 0.0)

                        // get label
                        displayLabel = it.presentation?.name ?: it.name ?: ""
                        // A bar is recoloured only when a seriesOverrides entry's seriesName
                        // equals its display label exactly.
                        val colorList = widget.rawConfiguration["colors"] as? Map<String, Any>;

                        var colorOverride =colorList
                            ?.get("seriesOverrides")
                            ?.let { it as? List<Map<String, Any>> }
                            ?.firstOrNull { it["seriesName"] == displayLabel }

                        // A colour string that parseColor rejects is caught and leaves the bar on
                        // its default colour.
                        val color = if( colorOverride!=null)  runCatching { AndroidColor.parseColor(colorOverride["color"] as String) }.getOrNull() else null

                        sanitizedValues.add(
                            BarChartItem(
                                facet = displayLabel,
                                value = barValue ?: 0,
                                valueLabel = ValueFormatter.formatAbbreviated(barValue?.toDouble() ?: 0.0, 1),
                                colorInt = color,
                                showFilter = widget.linkedEntityGuids.isNullOrEmpty() == false
                            )
                        )

                    }
                }


            }
            // Every bar shares the same maximum for scaling, set only after all values are known.
            sanitizedValues.forEach { it?.let { bar -> bar.max = maxValue } }

            // Bars keep their order when any query facets by a *OF time function;
            // otherwise they are sorted.
            var isDefaultFacetSortOrder = false
            // Matches "facet" followed by one or more spaces and one of the listed *Of functions,
            // in any case.
            val oneDOFTime = Regex("""facet +(yearOf|quarterOf|monthOf|weekOf|weekdayOf|dateOf|dayOfMonthOf)""", RegexOption.IGNORE_CASE)

            val matchingFacets = widget.data.nrql?.filter { oneDOFTime.containsMatchIn(it.nrql) }

            // Without any NRQL queries the bars are sorted as well.
            isDefaultFacetSortOrder = matchingFacets?.none() ?: true

            // Bars are sorted by value, largest first: values 3, 10, 5 become 10, 5, 3. Null items
            // sort by a null key.
            if( isDefaultFacetSortOrder && sanitizedValues.size > 1) {
                sanitizedValues.sortWith(compareByDescending { it?.value?.toDouble() })
            }

            val barChartData = BarChartData(
                rows = sanitizedValues.filterNotNull(),
                facetCategory = facetKey ?: "",
                isDetail = !compact,
                headerData = HeaderView.Data(widget.title, widgetResponse.metadata?.since)
            )

            ListBar(barChartData.rows, barChartData.facetCategory, onSelect, compact, null, isSystemInDarkTheme())
        }

        VisualizationType.BULLET -> {
            renderGauge(gaugeData(widgetResponse, widget, compact))
        }

        VisualizationType.BILLBOARD -> {
                // A "compare with" in any query, in any case, switches to the comparison billboard
                // data.
                if (widget.data.nrql?.any { it.nrql.contains("compare with", true) } == true) {
                    renderBillboard(performanceBillboardData(widgetResponse, widget, compact).values, compact)
                } else {
                    renderBillboard(billboardData(widgetResponse, widget, compact).values, compact)
                }
        }

        VisualizationType.STACKED_BAR -> {
            StackedBarChartViz(stackedBarChartData(widgetResponse, widget, compact))
        }

        VisualizationType.PIE -> {
            val isDarkMode = isSystemInDarkTheme()
            val data = pieData(widgetResponse, widget)
            val pieData = data.pieData ?: PieView.PieData()
            val legendValues = mutableListOf<PieView.PieLegendItem>()

            // Values and percentages are attached only when value and label counts match;
            // otherwise the legend lists labels alone.
            if (pieData.values.size == pieData.labels.size) {
                pieData.values.zip(pieData.labels).forEach {
                    val value = it.first.toFloat()
                    val label = it.second

                    // A fraction of the total, not a percentage: value 25 of total 100 gives 0.25.
                    // A null or non-positive total gives 0.
                    val percentOfTotal =
                        pieData.totalValue.let {
                            if (it?.toFloat() ?: 0f > 0f) {
                                value.div(it?.toFloat() ?: 0f)
                            } else {
                                0
                            }
                        }

                    legendValues.add(
                        PieView.PieLegendItem(
                            label = label,
                            value = value,
                            percent = percentOfTotal as Number?,
                            showFilter = widget.linkedEntityGuids.isNullOrEmpty() == false
                        )
                    )
                }
            } else {
                pieData.labels.forEach {
                    legendValues.add(
                        PieView.PieLegendItem(
                            label = it,
                            showFilter = widget.linkedEntityGuids.isNullOrEmpty() == false
                        )
                    )
                }
            }

            PieChartData(
                title = data.headerData.title,
                timeWindow = data.headerData.timeWindow,
                values = pieData.values,
                colors = pieData.values.mapIndexed { index, element ->
                    data.pieData?.colors?.getOrNull(index)?.let { Color(it) } ?: Color(ChartPalette.pickChartColor(
                        index,
                        isDarkMode
                    ))
                },
                description = "Total (${pieData.totalValue})",
                legend = legendValues,
                isDetail = !compact,
                facetKey = pieData.facetKey
            ).also {
                // No values means an empty message instead of an empty pie.
                if (it.values.isEmpty()) {
                    EmptyViz()
                } else {
                    PieChartViz(it, onSelect)
                }
            }

        }

        VisualizationType.TABLE -> {
            var series = widgetResponse.series;
            // Walks down through the first nested series until one has no children, to reach the
            // innermost series.
            while (series?.firstOrNull()?.series!=null
                && series.firstOrNull()?.series?.isNotEmpty() == true) {
                series = series.first()?.series
            }
            // A "uniques" function in any case makes the flag passed to tableData false.
            val isDistinct = series?.firstOrNull()?.metadata?.function?.lowercase() == "uniques"
            val res = tableData(widgetResponse, widget, !isDistinct).tableData
            if (res !== null) {

                // Compact mode gets the clickable table; otherwise a read-only table limited to 3
                // rows and 6 columns.
                if (compact) {
                    TableViz(res, onCellClick = onSelect)
                } else {
                    TableVizReadOnly(res, maxRows = 3, maxColumns = 6)
                }
            } else {
                EmptyViz()
            }

        }

        VisualizationType.FUNNEL -> {
            val fakeHeader = arrayListOf<FunnelView.Data.FunnelRow>()
            val fakeData = if (widgetResponse.series?.isNotEmpty() == true) {
                // The first series is flattened, and each flattened series contributes one funnel
                // row per column.
                val eventFlatten = CdsWidgetResponse.flattenSeries(true, widgetResponse.series?.getOrNull(0))

                val timeFrame = widgetResponse.metadata?.since ?: ""
                var numEvent = 0.0;
                var category = ""
                // The funnel id is the last non-null id seen across the flattened series.
                eventFlatten.forEach { flattenedData ->
                    category = flattenedData.id ?: category

                    flattenedData.columns.forEachIndexed { index, it ->
                        val value = flattenedData.data?.getOrNull(0)?.getOrNull(index)
                        fakeHeader.add(
                            FunnelView.Data.FunnelRow(
                                rowValue = value as? Number ?: 0,
                                rowLabel = flattenedData.name ?: "N/A",
                                rowName = it
                            )
                        )

                        // The largest row value becomes maxValue, with 0 as the floor.
                        numEvent = max(numEvent, (value as? Number)?.toDouble() ?: 0.0)
                    }
                }

                FunnelView.Data(
                    isDetail = !compact,
                    headerData = HeaderView.Data(widget.title, timeFrame),
                    widgetId = widget.widgetId,
                    id = category,
                    maxValue = numEvent,
                    rowValues = fakeHeader
                )
            } else {
                // Without series the funnel is drawn with no rows and a maximum of 0.
                FunnelView.Data(
                    isDetail = !compact,
                    headerData = HeaderView.Data(widget.title, widgetResponse.metadata?.since),
                    maxValue = 0,
                    rowValues = fakeHeader
                )
            }
            FunnelViz(fakeData)
        }

        VisualizationType.HEATMAP -> {
            val data = heatMapData(widgetResponse, widget, compact)
            HeatMapViz(data, onSelect)
        }

        VisualizationType.HISTOGRAM -> {
            HistogramChartViz(histogramData(widgetResponse, widget, compact))
        }

        VisualizationType.MARKDOWN -> {
            // Empty configuration renders an empty document; otherwise "text" is preferred and
            // "markdown" is the fallback key, with a missing value rendered as an empty string.
            if (widget.rawConfiguration.isEmpty()) {
                MarkdownView.Data(
                    headerData = HeaderView.Data(widget.presentation?.title),
                    markdownSource = ""
                )
            } else {
                val source: String? =
                    widget.rawConfiguration["text"] as? String ?: widget.rawConfiguration["markdown"] as? String

                MarkdownView.Data(
                    null,
                    headerData = HeaderView.Data(widget.presentation?.title),
                    markdownSource = source
                )
            }.apply {
                MarkdownViz(this.markdownSource ?: "", compact)
            }
        }

        VisualizationType.JSON -> {
            // The whole first response is serialized through the Gson instrumentation wrapper,
            // then pretty-printed; a null result shows an empty string.
            val value = widgetResponse.let {
                GsonInstrumentation.toJson(Gson(), it)
            }
            JsonViz(
                JsonView.Data(
                    json = JsonParsingUtil.prettify(value) ?: "",
                    isDetail = !compact,
                    headerData = HeaderView.Data(widget.title, widgetResponse.metadata?.since),
                ).json, compact
            )
        }

        VisualizationType

            .LOG_TABLE -> {
            // Events are read from the first entry of raw "results"; any missing or wrongly typed
            // level gives an empty list.
            val data: List<Any?> =
                ((widgetResponse.raw["results"] as? List<*>)?.firstOrNull() as Map<*, *>?)?.get("events") as? List<*>
                    ?: emptyList<Any>()
            val isCompactRequested = compact

            // Compact mode shows every event and scrolls; otherwise only the first 8 are shown.
            val value = if(isCompactRequested) data else data.take(8)

            LogTableViz(
                rows = value.filterIsInstance<Map<String, Any?>>(),
                isScrollable = isCompactRequested,
                onItemClick = { event ->
                    onActionSelect?.invoke(value.getOrNull(event), data)
                }
            )
        }

        else -> {
            NotSupportedViz()
        }
    }
}

/**
 * Shown when a response exists but has no series, values or table data to draw.
 */
@Composable
public fun EmptyViz() {
    Text(
        text = "There is no data for this visualization",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurface
    )
}

/**
 * Shown for types that fail to parse or that have no branch in ComposableWithData.
 */
@Composable
public fun NotSupportedViz() {
    Text(
        text = "This visualization is currently not supported",
        modifier = Modifier.padding(16.dp),
        color = MaterialTheme.colorScheme.onSurface
    )
}
