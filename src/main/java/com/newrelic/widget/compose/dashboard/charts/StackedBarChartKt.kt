/*
 * Renders a stacked bar chart screen in Compose. StackedBarChartViz holds the chart data and a map
 * of selected-point values, and passes both to StackedBarChart. StackedBarChart hosts a view-based
 * chart through AndroidView and places caller-supplied content above and below it.
 * StackedBarChartLegend builds one entry per series that has values. In detail mode the legend
 * lets the user toggle series by flipping their isSelected flag in place, then hands the same data
 * object back to the caller. The seriesStates map is given both to the chart's update code and to
 * the top content, so both must agree on its keys.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.newrelic.widget.R
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartCustomView
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView
import kotlin.math.max
import ui.chart.stackedbar.BarChartView

/**
 * Lays out the optional top content, the chart and the bottom content in one column.
 */
@Composable
fun StackedBarChart(
    data: StackedBarChartView.Data,
    seriesStates: SnapshotStateMap<String, Any>,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit
) {
    // Binds the chart data to the view and mirrors its selection into seriesStates
    val updateData: (BarChartView) -> Unit = { view ->
        StackedBarChartUpdateData(data, seriesStates)(view.context, view)
    }
    // Top content appears only in detail mode. The chart and the bottom content share the
    // remaining height by weight: 0.7 to 0.3 normally, and 0.5 to 0.5 in detail mode.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (data.isDetail) topContent()
        Column(
            modifier = Modifier
                .weight(if (!data.isDetail) 0.7f else 0.5f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The factory builds the view once, with data captured at creation. The update block
            // runs on later recompositions, so the view picks up the current data and
            // seriesStates.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize(),
                factory = { context ->
                    BarChartFactory(data, StackedBarChartUpdateData(data, seriesStates))(context)
                },
                update = remember(updateData) {
                    {
                        updateData(it)
                    }
                },
            )
        }
        Column(
            modifier = Modifier.weight(if (!data.isDetail) 0.3f else 0.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { bottomContent() }

    }
}

/**
 * Builds legend rows from the series in data. It shows a vertical, clickable list in detail mode
 * and a horizontal, display-only strip otherwise.
 */
@Composable
fun StackedBarChartLegend(
    data: StackedBarChartView.Data,
    onItemSelected: (StackedBarChartView.Data) -> Unit
) {
    val context = LocalContext.current
    val legend: List<StackedBarChartView.ChartLegendItem> = buildList {
        // A null chartData or null values yields an empty legend, so neither layout draws any
        // rows.
        data.chartData?.run {
            // Series with no values are skipped, so they get no legend entry and cannot be
            // toggled.
            values?.filter { (_, value) ->
                value.seriesValues.isNotEmpty()
            }?.forEach { (_, value) ->
                val facets = data.chartData.facets
                // The formatted figure is the series average, seriesTotal divided by the number of
                // values. For example, a total of 30 over 3 values gives 10. max(1, ...) avoids
                // dividing by zero, and a null total shows 0.
                add(
                    StackedBarChartView.ChartLegendItem(
                        WidgetValueFormatter.createCircleDrawable(
                            context.resources.getDimension(R.dimen.bar_series_legend_icon_size)
                                .toInt(),
                            context.resources.getDimension(R.dimen.bar_series_legend_icon_size)
                                .toInt(),
                            value.colorInt
                        ),
                        facets,
                        value.label,
                        WidgetValueFormatter.getChartFormatter(value.format)
                            .format(
                                value.seriesTotal?.let {
                                    (it.toDouble() / max(1, value.seriesValues.size)).toFloat()
                                } ?: 0f
                            ),
                        value
                    )
                )
            }
        }
    }
    // activeItem counts the selected series. It is a plain local that is recomputed on each
    // composition and after every toggle, not Compose state.
    var activeItem = 0
    legend.forEach { if (it.series.isSelected) activeItem++ }
    if (data.isDetail)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            legend.forEach { item ->
                Row(
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .clickable {
                            // The last selected series cannot be deselected
                            if (
                                activeItem != 1
                                || item.series.isSelected.not()
                            ) {
                                // Toggling changes the series object inside data, so
                                // onItemSelected receives the same data instance with the new
                                // flags. The recount keeps the guard above correct for further
                                // clicks. For example, with two series selected, deselecting one
                                // drops activeItem to 1, so the remaining one can no longer be
                                // turned off.
                                item.series.isSelected = item.series.isSelected.not()
                                activeItem = legend.count { it.series.isSelected }
                                onItemSelected(data)
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selected series show a filled circle in their own colour; deselected ones
                    // show a block icon at the same 12dp size.
                    if (item.series.isSelected) {
                        Box(
                            modifier = Modifier
                                .size((12).dp)
                                .clip(CircleShape)
                                .background(Color(item.series.colorInt))
                        )
                    } else {
                        Icon(
                            Icons.Rounded.Block, contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                    }
                    Text(
                        text = item.series.label,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        } else
        Row(
            modifier = Modifier
                .padding(16.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Rows here have no click handler, so selection can only change through the detail
            // layout.
            legend.forEach { item ->
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (item.series.isSelected) {
                        Box(
                            modifier = Modifier
                                .size((12).dp)
                                .clip(CircleShape)
                                .background(Color(item.series.colorInt))
                        )
                    } else {
                        // Unlike the detail list, this icon has no size modifier, so it is drawn
                        // at the icon's default size rather than 12dp.
                        Icon(
                            Icons.Rounded.Block, contentDescription = null
                        )
                    }
                    Text(
                        text = item.series.label,
                        modifier = Modifier.padding(end = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
}

@Composable
fun StackedBarChartViz(data: StackedBarChartView.Data) {
    // Keyed on data, so a new data argument replaces the held value, while legend callbacks write
    // to it in between.
    val chartData = rememberSaveable(data) { mutableStateOf(data) }
    // Initial selection state: a prompt label, an empty value, hidden, and blue. It is not keyed,
    // so it persists when data changes.
    val seriesState = remember {
        mutableStateMapOf<String, Any>(
            "label" to "Tap and drag on chart to display values",
            "value" to "",
            "visible" to false,
            "color" to Color.Blue
        )
    }
    StackedBarChart(
        chartData.value,
        seriesState,
        topContent = {
            ChartSelectedValue(seriesState)
        },
        bottomContent = {
            StackedBarChartLegend(chartData.value) {
                // Stores the object the legend passed back, which is the same instance whose
                // series flags it just changed.
                chartData.value = it
            }
        }

    )
}
