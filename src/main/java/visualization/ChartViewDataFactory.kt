/*
 * Every builder first flattens nested series into their leaves. It then picks each leaf's value
 * column with valueIndex and converts cells with number. A cell that is neither a number nor a
 * numeric string is dropped or counted as zero. The billboard, gauge and pie charts use only each
 * leaf's last row, through latest. The metric and stacked bar charts use every row. The heat map
 * and histogram read a list of buckets from the value cell of the last row. Colours are picked
 * from the palette by position, and the header carries the widget title and the response's since
 * value.
 */
package visualization

import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Series
import com.newrelic.core.cds.response.Widget
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.HeaderView
import com.newrelic.widget.ui.view.chart.billboard.BillboardView
import com.newrelic.widget.ui.view.chart.gauge.GaugeView
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView
import com.newrelic.widget.ui.view.chart.histogram.HistogramCustomView
import com.newrelic.widget.ui.view.chart.histogram.HistogramView
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.newrelic.widget.ui.view.chart.metric.MetricChartView
import com.newrelic.widget.ui.view.chart.pie.PieView
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView
import com.newrelic.widget.ui.view.chart.table.TableView
import theme2.ChartPalette

/**
 * Turns chart data responses into the view data of each chart kind. A series' x value is its first
 * column (the bucket's begin time for time series); its y value is the column its presentation or
 * metadata names, else its last column.
 */
object ChartViewDataFactory {

    /**
     * These columns are skipped when guessing the value column. For example, columns [begin_time,
     * end_time, count] fall back to count, not end_time.
     */
    private val timeColumns = setOf("begin_time", "end_time", "beginTimeSeconds", "endTimeSeconds", "timestamp")

    /** The leaf series of a response, depth first. */
    private fun leaves(series: List<Series>?): List<Series> =
        series.orEmpty().flatMap { if (it.series.isNullOrEmpty()) listOf(it) else leaves(it.series) }

    /**
     * "12.5" gives 12.5. A non-numeric string, a list or null gives null, which callers either
     * drop or treat as 0.
     */
    private fun number(value: Any?): Double? = when (value) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    /**
     * A named column wins: presentation.y_axis when it is not empty, otherwise metadata.attribute.
     * If that name is not among the columns, the last non-time column is used. For example,
     * [beginTimeSeconds, endTimeSeconds, average] gives 2. With no columns at all the result is
     * -1, and getOrNull then yields null.
     */
    private fun valueIndex(series: Series): Int {
        val named = series.presentation?.y_axis?.takeIf { it.isNotEmpty() } ?: series.metadata?.attribute
        val index = series.columns.indexOf(named)
        if (index >= 0) return index
        return series.columns.indices.lastOrNull { series.columns[it] !in timeColumns } ?: (series.columns.size - 1)
    }

    /**
     * The label falls back from the presentation name to the series name, then to the id, then to
     * empty. Series that share a label overwrite each other in the maps keyed by it.
     */
    private fun label(series: Series): String = series.presentation?.name ?: series.name ?: series.id ?: ""

    private fun color(index: Int): Int = ChartPalette.pickChartColor(index, false).toInt()

    private fun header(widget: Widget, response: CdsWidgetResponse) = HeaderView.Data(widget.title, response.metadata?.since)

    /** The last value of each leaf series with its label. */
    private fun latest(response: CdsWidgetResponse): List<Pair<String, Double>> =
        leaves(response.series).mapNotNull { series ->
            val row = series.data?.lastOrNull() ?: return@mapNotNull null
            // A leaf whose last row has no numeric value is left out, not shown as zero.
            number(row.getOrNull(valueIndex(series)))?.let { label(series) to it }
        }

    /** One line per leaf series of every response. */
    fun metricChartData(widgetData: Widget, responses: List<CdsWidgetResponse>, ignoreChartColors: Boolean): MetricChartView.Data {
        // The map is keyed by label, so insertion order sets the line order. A repeated label
        // replaces the earlier series but keeps its position.
        val values = LinkedHashMap<String, MetricChartCustomView.SeriesData>()
        responses.forEach { response ->
            leaves(response.series).forEach { series ->
                val y = valueIndex(series)
                // A row without a numeric x or y is skipped, so a line can have fewer points than
                // its series has rows.
                val entries = series.data.orEmpty().mapNotNull { row ->
                    val xValue = number(row.getOrNull(0)) ?: return@mapNotNull null
                    val yValue = number(row.getOrNull(y)) ?: return@mapNotNull null
                    MetricChartCustomView.SeriesEntry(xValue.toFloat(), yValue.toFloat())
                }
                val label = label(series)
                // The colour index is the map's size before this insert. The first series across
                // all responses gets palette colour 0, the second gets 1, and so on.
                values[label] = MetricChartCustomView.SeriesData(
                    seriesValues = entries,
                    seriesTotal = entries.sumOf { it.y.toDouble() },
                    label = label,
                    colorId = color(values.size),
                )
            }
        }
        // The total is the sum of the series totals; for example, totals 3 and 4 give 7.
        return MetricChartView.Data(
            chartData = MetricChartCustomView.Data(
                vizType = widgetData.visualizationId ?: "",
                totalValue = values.values.sumOf { it.seriesTotal?.toDouble() ?: 0.0 }.toFloat(),
                values = values,
            )
        )
    }

    /** One value per leaf series: its latest reading. */
    fun billboardData(response: CdsWidgetResponse, widgetDataModel: Widget, ignoreChartColors: Boolean): BillboardView.Data {
        // Each leaf's latest reading becomes one value, with the series label as its suffix.
        val values = latest(response).map { (label, value) ->
            BillboardView.Data.Value(value = value, valueString = WidgetValueFormatter.formatValue(value, null), suffix = label)
        }
        // isEmpty is true only when no leaf had a numeric last value.
        return BillboardView.Data(values = values, isEmpty = values.isEmpty(), headerData = header(widgetDataModel, response))
    }

    /**
     * A comparison billboard: the first leaf series is the current period, the second the
     * previous one, and the change between them is shown as a percentage.
     */
    fun performanceBillboardData(response: CdsWidgetResponse, widgetDataModel: Widget, ignoreChartColors: Boolean): BillboardView.Data {
        val readings = latest(response)
        // With no reading at all, the billboard is marked empty and carries only the header.
        val current = readings.getOrNull(0) ?: return BillboardView.Data(isEmpty = true, headerData = header(widgetDataModel, response))
        val previous = readings.getOrNull(1)?.second
        // The change is a percentage of the previous reading: current 120 and previous 100 give
        // 20.0. A missing or zero previous value leaves change null, so no percentage is shown.
        val change = previous?.takeIf { it != 0.0 }?.let { (current.second - it) / it * 100 }
        val value = BillboardView.Data.Value(
            value = current.second,
            valueString = WidgetValueFormatter.formatValue(current.second, null),
            suffix = current.first,
            previousValue = previous,
            percentChangeString = change?.let { WidgetValueFormatter.formatPercent(it) },
        ).apply { shouldShowPercent = change != null }
        return BillboardView.Data(values = listOf(value), headerData = header(widgetDataModel, response))
    }

    /** The latest reading of the first series against the limit set in the widget configuration. */
    fun gaugeData(response: CdsWidgetResponse, widgetDataModel: Widget, ignoreChartColors: Boolean): GaugeView.Data {
        val reading = latest(response).firstOrNull()
        // The limit comes from the raw configuration and may be a number or a numeric string.
        val limit = number(widgetDataModel.rawConfiguration["limit"])
        // For example, a reading of 45 against a limit of 60 gives 75%. With no reading, no limit,
        // or a limit of 0 or less, the gauge shows 0%.
        val percentage = if (reading != null && limit != null && limit > 0) (reading.second / limit * 100).toFloat() else 0f
        return GaugeView.Data(
            headerData = header(widgetDataModel, response),
            value = reading?.second?.let { WidgetValueFormatter.formatValue(it, null) },
            limit = limit?.let { WidgetValueFormatter.formatValue(it, null) },
            label = reading?.first,
            percentage = percentage,
            percentageString = WidgetValueFormatter.formatPercent(percentage.toDouble()),
        )
    }

    /** One slice per leaf series (a facet), sized by its latest reading. */
    fun pieData(response: CdsWidgetResponse, widgetDataModel: Widget): PieView.Data {
        val readings = latest(response)
        // Slices follow the order of the leaves, and slice i gets palette colour i.
        val values = readings.map { it.second.toFloat() }
        return PieView.Data(
            pieData = PieView.PieData(
                totalValue = values.sum(),
                colors = values.indices.map { color(it) },
                values = values,
                labels = readings.map { it.first },
                facetKey = response.metadata?.facets?.joinToString(",") ?: "",
            ),
            headerData = header(widgetDataModel, response),
        )
    }

    /** One stack per time bucket, one segment per leaf series. */
    fun stackedBarChartData(response: CdsWidgetResponse, widgetDataModel: Widget, ignoreChartColors: Boolean): StackedBarChartView.Data {
        val values = LinkedHashMap<String, StackedBarChartCustomView.SeriesData>()
        leaves(response.series).forEach { series ->
            val y = valueIndex(series)
            // A row without a numeric x is dropped. A missing y becomes a zero-height segment
            // instead, which is unlike the metric chart, where that row is dropped.
            val entries = series.data.orEmpty().mapNotNull { row ->
                val xValue = number(row.getOrNull(0)) ?: return@mapNotNull null
                StackedBarChartCustomView.SeriesEntry(xValue.toFloat(), (number(row.getOrNull(y)) ?: 0.0).toFloat())
            }
            val label = label(series)
            // Keyed and coloured as in metricChartData: the map's size before the insert picks the
            // colour.
            values[label] = StackedBarChartCustomView.SeriesData(
                seriesValues = entries,
                seriesTotal = entries.sumOf { it.y.toDouble() },
                label = label,
                colorInt = color(values.size),
            )
        }
        return StackedBarChartView.Data(
            chartData = StackedBarChartCustomView.Data(
                totalValue = values.values.sumOf { it.seriesTotal?.toDouble() ?: 0.0 }.toFloat(),
                facets = response.metadata?.facets,
                values = values,
            ),
            headerData = header(widgetDataModel, response),
        )
    }

    /** One row per data row of every leaf series; the columns are the first series' columns. */
    fun tableData(response: CdsWidgetResponse, widgetDataModel: Widget, showFilter: Boolean): TableView.Data {
        val series = leaves(response.series)
        // The headers come from the first leaf only. Every header gets the first facet name and
        // the showFilter flag.
        val columns = series.firstOrNull()?.columns.orEmpty()
        val facet = response.metadata?.facets?.firstOrNull()
        // Null cells become empty strings so that each row is a List<Any>. The rows of all leaves
        // are joined in leaf order.
        val rows: List<List<Any>> = series.flatMap { s -> s.data.orEmpty().map { row -> row.map { it ?: "" } } }
        return TableView.Data(
            tableData = TableView.TableData(
                headers = columns.map { TableView.ColumnHeaderWithFacet(it, facet, showFilter) },
                rows = rows,
            ),
            headerData = header(widgetDataModel, response),
        )
    }

    /** One row per leaf series, one cell per bucket of its histogram column. */
    fun heatMapData(response: CdsWidgetResponse, widgetDataModel: Widget, ignoreChartColors: Boolean): HeatMapView.Data {
        val rows = leaves(response.series).map { series ->
            val buckets = series.data?.lastOrNull()?.getOrNull(valueIndex(series)) as? List<*>
            val cells = buckets.orEmpty().mapIndexed { index, bucket ->
                HeatMapView.Data.Row.Value(value = number(bucket) ?: 0.0, rangeStart = index.toDouble(), rangeEnd = index + 1.0)
            }
            // The row's maximum is its largest cell value, or 0 when it has no cells.
            HeatMapView.Data.Row(label(series), cells, cells.maxOfOrNull { it.value } ?: 0.0, showFilter = false)
        }
        return HeatMapView.Data(
            data = rows,
            facetKey = response.metadata?.facets?.joinToString(",") ?: "",
            headerData = header(widgetDataModel, response),
        )
    }

    /** The buckets of the first series' histogram column as bars. */
    fun histogramData(response: CdsWidgetResponse, widgetDataModel: Widget, ignoreChartColors: Boolean): HistogramView.Data {
        // Only the first leaf is used. Bucket i becomes the bar (i, count), so [4, 9] gives bars
        // (0, 4) and (1, 9).
        val series = leaves(response.series).firstOrNull()
        val buckets = series?.data?.lastOrNull()?.getOrNull(valueIndex(series)) as? List<*>
        val values = buckets.orEmpty().mapIndexed { index, bucket -> index.toFloat() to (number(bucket) ?: 0.0).toFloat() }
        return HistogramView.Data(
            histogramData = HistogramCustomView.Data(values = values.toMutableList(), label = series?.let { label(it) } ?: ""),
            headerData = header(widgetDataModel, response),
        )
    }
}
