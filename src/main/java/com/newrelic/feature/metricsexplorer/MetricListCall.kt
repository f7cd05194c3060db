/*
 * Holds the arguments for one MetricList composition and passes them through unchanged when
 * invoked from composable code.
 */
package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.button.SegmentedButtonData
import app.metrics.ExplorerListState

class MetricListCall(
    private val state: ExplorerListState,
    private val onRetry: () -> Unit,
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val onDismiss: () -> Unit,
    private val logger: Function5<String, String, String?, String?, String?, Unit>,
    private val onFirst: (Boolean) -> Unit,
    private val onSecond: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // onFirst and onSecond share a type, so swapping them here would still compile.
        MetricList(
            state, onRetry,
            items, onDismiss, logger,
            onFirst,
            onSecond
        )
    }
}
