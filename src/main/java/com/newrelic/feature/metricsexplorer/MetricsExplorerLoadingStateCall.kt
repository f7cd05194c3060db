package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.SegmentedButtonData

/**
 * onRetry and onTsRetry share a type, as do onFirst and onSecond, so swapped arguments would still
 * compile.
 */
class MetricsExplorerLoadingStateCall(
    private val onRetry: () -> Unit,
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val onFirst: (Boolean) -> Unit,
    private val onSecond: (Boolean) -> Unit,
    private val onTsRetry: () -> Unit,
    private val loadingState: LoadingScreenState
) {
    @Composable
    operator fun invoke() {
        MetricsExplorerLoadingState(onRetry, items, onFirst, onSecond, onTsRetry, loadingState)
    }
}
