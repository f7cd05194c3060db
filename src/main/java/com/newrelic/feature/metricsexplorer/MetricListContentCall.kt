/*
 * Captures a timed metric set with its retry, segment and logging callbacks, and forwards all of
 * them to MetricListContent when invoked from composable code.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.button.SegmentedButtonData
import app.metrics.TimedMetrics

class MetricListContentCall(
    private val timed: TimedMetrics,
    private val onRetry: () -> Unit,
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val onFirst: (Boolean) -> Unit,
    private val onSecond: (Boolean) -> Unit,
    private val logger: Function5<String, String, String?, String?, String?, Unit>
) {
    @Composable
    operator fun invoke() {
        // The order matches the constructor; onFirst and onSecond could be swapped without a
        // compile error.
        MetricListContent(
            timed, onRetry, items, onFirst, onSecond, logger
        )
    }
}
