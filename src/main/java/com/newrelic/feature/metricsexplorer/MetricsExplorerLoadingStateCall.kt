package com.newrelic.feature.metricsexplorer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.SegmentedButtonData

/**
 * onBack and onRetry share a type, as do onFirst and onSecond, so swapped arguments would still
 * compile.
 */
class MetricsExplorerLoadingStateCall(
    private val onBack: () -> Unit,
    private val items: SnapshotStateList<SegmentedButtonData.Item>,
    private val onFirst: (Boolean) -> Unit,
    private val onSecond: (Boolean) -> Unit,
    private val onRetry: () -> Unit,
    private val loadingState: LoadingScreenState
) {
    @Composable
    operator fun invoke() {
        MetricsExplorerLoadingState(onBack, items, onFirst, onSecond, onRetry, loadingState)
    }
}
