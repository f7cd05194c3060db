/*
 * Picks what the query history body shows from the UI state: the shared loading screen in its
 * loading, error or empty mode, or the query list once data has loaded. The pull-to-refresh state
 * and the refresh and tap callbacks go straight through to the list content.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.feature.nrql.features.history.QueryHistoryComposeViewModel.QueryHistoryUiState

@Composable
fun ColumnScope.QueryHistoryBody(
    uiState: QueryHistoryUiState,
    pullToRefreshState: PullToRefreshState,
    onRefreshList: () -> Unit,
    onItemTap: (QueryHistoryInstance) -> Unit,
) {
    // Only the loaded branch takes weight(1f) to fill the column's remaining height, and only that
    // branch gets pull-to-refresh and item taps.
    when (uiState) {
        is QueryHistoryUiState.Loading -> LoadingScreen(
            state = LoadingScreenState.LOADING,
        )

        is QueryHistoryUiState.Error -> LoadingScreen(
            state = LoadingScreenState.ERROR,
        )

        is QueryHistoryUiState.DataLoaded -> QueryHistoryContent(
            modifier = Modifier.weight(1f),
            pullToRefreshState = pullToRefreshState,
            queries = uiState.queries,
            onRefreshList = onRefreshList,
            onItemTap = onItemTap,
        )

        is QueryHistoryUiState.Empty -> LoadingScreen(
            state = LoadingScreenState.EMPTY,
        )
    }
}
