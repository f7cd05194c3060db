/*
 * Captures HistogramChartViz's data and flags so Compose can rerun that call with the captured
 * values.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.widget.ui.view.chart.histogram.HistogramView

/**
 * Recomposes [HistogramChartViz] with the captured data.
 */
internal class HistogramChartVizRecompose(
    private val modifier: Modifier,
    private val data: HistogramView.Data,
    private val `$changed`: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The p2 argument is ignored. The captured flags are reused with the low force bit set and
        // normalized by updateChangedFlags.
        HistogramChartViz(data, p1, updateChangedFlags(`$changed` or 1))
    }
}
