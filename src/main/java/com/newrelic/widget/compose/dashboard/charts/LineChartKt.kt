/*
 * Embeds Android chart views in Compose layouts through AndroidView, with title, header and legend
 * composables around them. LineChart puts an optional title and right-hand label above a
 * fixed-height chart whose view is built by LineChartInitializer and refreshed by
 * LineChartUpdater. LineChartViz keeps the latest MetricChartView.Data in saveable state and the
 * tapped entry in a snapshot map, then passes both to MetricChart. MetricChart stacks a header
 * (detail mode only), the chart view and a legend slot, sizing them by isDetail. MetricChartLegend
 * builds one item per non-empty series and, in detail mode, lets each row toggle its series
 * through MetricChartLegendClick and onChange.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.newrelic.widget.R
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.chart.metric.MetricChartView
import kotlin.jvm.internal.Ref

@Composable
internal fun LineChart(data: LineChartData) {
    //setting up Chart's title and optional label if present in Data
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // When both texts are present, the title and label weights share the row width in a 5:1
        // ratio (0.5 against 0.1).
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Copying the property into a local lets Kotlin smart-cast it to non-null for Text;
            // the same holds for rightHandLabel below.
            val title = data.title
            if (title != null) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp)
                        .weight(0.5f),
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            val rightHandLabel = data.rightHandLabel
            if (rightHandLabel != null) {
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 12.dp)
                        .weight(0.1f),
                    text = rightHandLabel,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        // Compose calls factory only when it creates the view, and calls update after that and
        // again on recompositions. Data changes therefore reach the existing view through
        // LineChartUpdater, not through a new LineChartInitializer.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            factory = LineChartInitializer(data),
            update = LineChartUpdater(data),
        )
    }
}

/**
 * Displays a line chart visualization for a given metric chart.
 *
 * This composable manages its own state to show interactive data points.
 * The values of the tapped entry are kept in a map that is shown by the header.
 * The chart layout depends on whether it's a detailed view or not.
 *
 * @param data The data required to render the line chart, including series values and formatting details.
 */
@Composable
internal fun LineChartViz(data: MetricChartView.Data) {
    // The chart data survives recreation of the screen. The check below still replaces it whenever
    // the caller passes different data.
    val lineData = rememberSaveable { mutableStateOf(data) }

    /**
     * Mutable Map to store the value of tapped (or clicked) entry to be displayed by header View
     */
    val entryData = remember {
        // The header reads these four keys. Values are typed Any, so readers must cast "visible"
        // to Boolean and "color" to Color. The initial values show a hint text with the value
        // hidden.
        mutableStateMapOf<String, Any>(
            "label" to "Tap and drag on chart to display values",
            "value" to "",
            "visible" to false,
            "color" to Color.Blue
        )
    }

    // Writing only when the data differs by equality avoids a state write, and the extra
    // recomposition it causes, on every pass.
    if (data != lineData.value) {
        lineData.value = data
    }
    MetricChart(
        data = lineData.value,
        map = entryData,
        header = {
            LineChartVizContent(
                metricDataState = entryData,
            )
        },
        legend = { LineChartVizBody(lineData) }
    )
}

@Composable
fun MetricChart(
    data: MetricChartView.Data,
    map: SnapshotStateMap<String, Any>,
    header: @Composable () -> Unit,
    legend: @Composable () -> Unit,
) {
    // The update lambda below is remembered with this block as its key, so a new MetricChartUpdate
    // is created only when updateDataBlock returns an unequal value.
    val updateData = updateDataBlock(data, map)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only detail mode shows the header. The compact layout has just the chart and the legend.
        if (data.isDetail) {
            header()
        }
        // In compact mode the chart and legend split the height 70/30. In detail mode the chart is
        // the only weighted child, so it takes all height left after the header and legend are
        // measured, whatever its weight value.
        Column(
            modifier = Modifier
                .weight(if (!data.isDetail) 0.7f else 0.5f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The factory captures data and updateData from the composition that first creates the
            // view.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = MetricChartFactory(data, updateData),
                update = remember(updateData) { MetricChartUpdate(updateData) }
            )
        }
        Column(
            modifier = if (!data.isDetail) Modifier.weight(0.3f) else Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            legend()
        }
    }
}

@Composable
internal fun MetricChartLegend(
    data: MetricChartView.Data,
    onChange: (MetricChartView.Data) -> Unit,
) {
    val context = LocalContext.current
    // The list is rebuilt on every composition. It is empty when chartData is null, and it keeps
    // the order of the chartData map while skipping series without values.
    val list = mutableListOf<MetricChartView.MetricChartLegendItem>().apply {
        data.chartData?.values?.filterValues { it.seriesValues.isNotEmpty() }?.values?.forEach {
            this@apply.add(
                MetricChartView.MetricChartLegendItem(
                    icon = WidgetValueFormatter.createCircleDrawable(
                        context.resources.getDimension(R.dimen.insights_chart_legend_icon_size)
                            .toInt(), context.resources.getDimension(R.dimen.insights_chart_legend_icon_size)
                            .toInt(), it.colorId
                    ),
                    label = it.label,
                    value = WidgetValueFormatter.getChartFormatter(it.format)
                        .format(it.seriesTotal?.let { total ->
                            (total.toDouble() / maxOf(1, it.seriesValues.size)).toFloat()
                        } ?: 0F),
                    series = it

                )
            )
        }
    }

    // Counts series currently marked selected. The count is passed to the click handler so it can
    // judge the toggle against the current selection.
    var selectedItemsCount = 0
    list.forEach {
        if (it.series.isSelected) {
            selectedItemsCount++
        }
    }

    if (data.isDetail) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            list.forEach { legendItem ->
                Row(
                    modifier = Modifier
                        .padding(vertical = 6.dp)
                        .clickable {
                            // Each click builds the handler with a fresh IntRef holding the count
                            // from this composition and a copy of the list, then invokes it at
                            // once. Any result reaches the caller only through onChange.
                            MetricChartLegendClick(
                                Ref.IntRef().apply { element = selectedItemsCount },
                                ArrayList(list),
                                legendItem,
                                onChange,
                                data
                            )()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // A selected series shows a 12dp dot in its own color. An unselected one shows
                    // a block icon in its place.
                    if (legendItem.series.isSelected) {
                        Box(
                            modifier = Modifier
                                .size(12.dp)
                                .clip(CircleShape)
                                .background(Color(legendItem.series.colorId))
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Rounded.Block,
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }

                    Text(
                        text = legendItem.series.label,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    } else {
        // The compact legend scrolls horizontally and has no click handling, so series can be
        // toggled only in detail mode.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            list.forEach { legendItem ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    if (legendItem.series.isSelected) {
                        Box(
                            modifier = Modifier
                                .size(12.dp)
                                .clip(CircleShape)
                                .background(Color(legendItem.series.colorId))
                        )
                    } else {
                        // Unlike the detail layout, this icon has no size modifier, so it takes
                        // the Icon default size and not 12dp.
                        Icon(
                            imageVector = Icons.Rounded.Block,
                            contentDescription = null
                        )
                    }
                    Text(
                        modifier = Modifier.padding(end = 8.dp),
                        text = legendItem.series.label,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
