/*
 * Wraps the result-detail tab row in a callable that holds the RenderUi state, the tab state and
 * the selection callback, and passes all three unchanged when invoked.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable

internal class MonitorDetailResultDetailTabsRecompose(
    private val state: RenderUi,
    private val tabState: SyntheticsResultDetailViewModel.ResultDetailTabState,
    private val onTabSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        MonitorDetailResultDetailTabs(state, tabState, onTabSelected)
    }
}
