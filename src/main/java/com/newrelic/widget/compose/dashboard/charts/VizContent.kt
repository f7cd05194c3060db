/*
 * Composes the legend from the current value of dataState. Reading value subscribes this
 * composable, so each legend click that stores new data recomposes it.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.newrelic.widget.ui.view.chart.stackedbar.StackedBarChartView

internal class VizContent(
    private val dataState: MutableState<StackedBarChartView.Data>
) {
    @Composable
    operator fun invoke() {
        val data = dataState.value
        // Keyed on dataState, this keeps one setter per state object, so the legend's onChange
        // stays stable across recompositions.
        val onChange = remember(dataState) { VizDataSetter(dataState) }
        StackedBarChartLegend(data, onChange)
    }
}
