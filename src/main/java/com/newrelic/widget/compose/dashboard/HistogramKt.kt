/*
 * Renders a histogram by embedding a HistogramView through AndroidView inside a Column that
 * scrolls vertically only when the data is in detail mode. HistogramChartViz builds one snapshot
 * state map seeded with label, value, visible and color entries. It passes that map both to the
 * view factory and update callbacks and to ChartSelectedValue, so entries written there drive the
 * selected-value display. While the "visible" entry is true, the Column's scrolling is turned off.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.newrelic.widget.ui.view.chart.histogram.HistogramView
import com.newrelic.widget.compose.dashboard.charts.ChartSelectedValue

@Composable
fun HistogramChart(
    modifier: Modifier,
    data: HistogramView.Data,
    map: SnapshotStateMap<String, Any>,
    it: @Composable () -> Unit,
) {
    // A missing or non-Boolean "visible" entry counts as false, which leaves scrolling enabled.
    val isVisible = map["visible"] as? Boolean ?: false
    Column(
        // Scrolling is disabled while a value is being shown on the chart.
        modifier = if (data.isDetail) {
            Modifier
                .verticalScroll(
                    state = rememberScrollState(),
                    enabled = !isVisible
                )
        } else Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header slot is composed only in detail mode, above the chart.
        if (data.isDetail) it()
        // The caller's modifier is applied to the chart view, not to the surrounding Column.
        val chartModifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
        AndroidView(
            modifier = chartModifier,
            factory = HistogramChartViewFactory(map, data),
            update = HistogramChartUpdate(map, data)
        )
    }
}

@Composable
fun HistogramChartViz(elements: HistogramView.Data) {
    // Saved across recomposition and configuration changes, and reset when a different elements
    // argument arrives.
    val data by rememberSaveable(elements) { mutableStateOf(elements) }
    // Plain remember with no keys keeps this same map across recompositions, so the label state
    // persists even when elements changes.
    val label: SnapshotStateMap<String, Any> = remember {
        mutableStateMapOf(
            "label" to "Tap and drag on chart to display values",
            "value" to "",
            "visible" to false,
            "color" to Color.Blue,
        )
    }
    // Both the chart and the label receive the same map instance, so they see the same entries.
    HistogramChart(modifier = Modifier, data = data, map = label) {
        ChartSelectedValue(label)
    }
}
