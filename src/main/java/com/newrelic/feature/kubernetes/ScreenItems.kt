/*
 * Adds one lazy list item that holds the whole container screen. The ScreenState subtype picks the
 * body, a keyed effect stops pull-to-refresh, and the control panel is placed after the body with
 * the state's current time. The sheet state, scope and time and dismiss callbacks are passed to
 * the control panel unchanged.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.flow.DataLoadedWidgetsState
import app.flow.NoDataRetryState
import app.flow.ScreenState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import kotlinx.coroutines.CoroutineScope

internal class ScreenItems(
    private val item: ScreenState,
    private val onWidgetSelected: (String, String, String, String) -> Unit,
    private val onRetry: () -> Unit,
    private val pullToRefreshState: PullToRefreshState,
    private val modifier: Modifier,
    private val scope: CoroutineScope,
    private val onTimeChange: (String) -> Unit,
    private val sheetState: SheetState,
    private val onDismiss: (String) -> Unit
) {
    /**
     * Runs the list DSL with lazyListScope as the receiver, so item { } here resolves to
     * LazyListScope.item and not to the class property of the same name.
     */
    operator fun invoke(lazyListScope: LazyListScope) = with(lazyListScope) {
        item {
            // This is a when statement, so any other ScreenState subtype renders no body, though
            // the control panel below is still shown. The loaded content gets a fresh Modifier,
            // while the outer modifier goes only to the control panel.
            when (item) {
                is DataLoadedWidgetsState -> {
                    KubernetesContainerContent(
                        modifier = Modifier.fillMaxSize(),
                        currentTime = item.currentTime,
                        widgets = item.widgets,
                        onWidgetSelected = onWidgetSelected,
                        onRetry = onRetry,
                        pullToRefreshState = pullToRefreshState
                    )
                }
                is NoDataRetryState -> {
                    // Retry here calls the state's own retry(), not the onRetry callback, which
                    // only the loaded content receives.
                    LoadingScreen(
                        modifier = Modifier.fillMaxSize(),
                        loadingSate = LoadingScreenState.LOADING,
                        artefactsLabel = null,
                        onRetry = { (item as NoDataRetryState).retry() }
                    )
                }
            }
            // Ends the refresh indicator whenever the screen state changes
            LaunchedEffect(item) {
                pullToRefreshState.endRefresh()
            }
            KubernetesContainerControlPanel(
                modifier = modifier,
                scope = scope,
                onTimeChange = onTimeChange,
                sheetState = sheetState,
                time = item.currentTime,
                onDismiss = onDismiss
            )
        }
    }
}
