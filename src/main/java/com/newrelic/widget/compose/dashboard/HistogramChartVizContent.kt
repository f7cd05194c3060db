/*
 * Composable lambda body that shows ChartSelectedValue for the shared marker state map, bracketed
 * by Compose trace events while a trace is running.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.newrelic.widget.compose.dashboard.charts.ChartSelectedValue

/**
 * Content of the histogram visualization showing the selected chart values.
 */
internal class HistogramChartVizContent(
    private val markerStates: SnapshotStateMap<String, Any?>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer allows skipping.
        // For example, p2 = 3 has the low force bit set, so the masked value is 3 and the body
        // runs.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The id and label passed here identify this lambda in trace output; nothing is
                // recorded when no trace is in progress.
                traceEventStart(
                    331143342,
                    p2,
                    -1,
                    "com.newrelic.widget.compose.dashboard.HistogramChartViz.<anonymous> (Histogram.kt:46)"
                )
            }
            ChartSelectedValue(markerStates, p1, 6)
            // This end event pairs with the start event above under the same trace check, so the
            // two stay balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
