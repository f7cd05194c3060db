/*
 * Serves as the entry point for the search screen. It creates and remembers a LazyListState for
 * the results list, then passes it to NrpDashboardSearchScreenContent along with the caller's
 * state, query, pagination, reporting pair and callbacks.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import reporting.NrpReportingPair
import app.search.SearchState
import topbar.TopBarAction
import app.ui.state2.PaginationState

@Composable
fun NrpDashboardSearchScreen(
    state: SearchState,
    query: String,
    onRecentSelected: (String) -> Unit,
    onResultClick: (NrpRouterEntity, DashboardAction<*>) -> Unit,
     onTextChanged: (String) -> Unit,
    onClearAll: () -> Unit,
    onBackClick: () -> Unit,
    onResultAction: (NrpRouterEntity, DashboardAction<*>) -> Unit,
    onRetry: () -> Unit,
    paginationState: PaginationState,
    analytics: TopBarAction,
    recentSearch: Pair<*, Int>,
    modifier: Modifier,
    reportingPair: NrpReportingPair,
) {
    // Remembered here rather than inside the results list, so scrolling survives when the body
    // switches to another state and back to results.
    val lazyListState = rememberLazyListState()
    // Arguments are positional, so their order must track the content function's parameter list;
    // paginationState lands in pagination, and analytics is the last argument.
    NrpDashboardSearchScreenContent(
        modifier,
        state,
        query,
        onTextChanged,
        onBackClick,
        onRecentSelected,
        onClearAll,
        onResultClick,
        onResultAction,
        paginationState,
        reportingPair,
        lazyListState,
        onRetry,
        recentSearch,
        analytics
    )
}
