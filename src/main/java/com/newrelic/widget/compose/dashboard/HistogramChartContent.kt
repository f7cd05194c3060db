/*
 * Captures the arguments of one HistogramChart call so Compose can rerun that call later as a
 * lambda that takes the Composer and a flags value.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.widget.ui.view.chart.histogram.HistogramView

/**
 * Recomposes [HistogramChart] with the captured arguments.
 */
internal class HistogramChartContent(
    private val modifier: Modifier,
    private val data: HistogramView.Data,
    private val markerStates: SnapshotStateMap<String, Any?>,
    private val content: ComposableLambda,
    private val `$changed`: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. The captured flags are reused with the low bit set by `or
        // 1`, which Compose reads as a forced rerun, and they are passed through
        // updateChangedFlags.
        HistogramChart(modifier, data, markerStates, content, p1, updateChangedFlags(`$changed` or 1))
    }
}
