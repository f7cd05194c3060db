/*
 * Reads the current search state, query, loading flag and recent searches and passes them to
 * NrpDashboardSearchScreen. The screen's callbacks mostly lead straight to view-model methods.
 * Because the states' values are read inside invoke, a change to any of them recomposes this
 * content. Clear-text clicks go through SearchFieldAction and filter clicks through
 * FilterApplyAction.
 */
package com.pribeto.feature.dashboard.search.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.search.SearchState
import app.ui.state2.PaginationState

class NrpDashboardListSearchRouteContent(
    private val viewModel: NrpDashboardListSearchViewModel,
    private val canLoadMore: Boolean,
    private val content: @Composable () -> Unit,
    private val analytics: (String, String, String, String, Any?) -> Unit,
    private val modifier: Modifier,
    private val pageConfig: ReportingPair,
    private val searchState: MutableState<SearchState>,
    private val searchQuery: MutableState<String>,
    private val recentSearches: State<Pair<*, *>>,
    private val isLoading: MutableState<Boolean>,
    private val navController: NavController,
    private val onBack: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // SearchFieldAction, FilterApplyAction and PaginationState are not remembered, so each is
        // built again on every recomposition. FilterApplyAction gets the recentSearches State
        // object rather than its current value. PaginationState joins the live loading flag with
        // canLoadMore, which stays fixed for the life of this object.
        NrpDashboardSearchScreen(
            searchState = searchState.value,
            query = searchQuery.value,
            onQueryChanged = viewModel::onSearchQueryChanged,
            onClearText = SearchFieldAction(viewModel),
            onSearchHistoryClick = viewModel::onRecentSearchClicked,
            onDeleteHistoryClick = viewModel::clearRecentSearches,
            onFilterClick = FilterApplyAction(
                navController,
                onBack,
                recentSearches
            ),
            content = content,
            onRetry = viewModel::retrySearch,
            pagination = PaginationState(
                loading = isLoading.value,
                canLoadMore = canLoadMore,
                onLoadMore = viewModel::onLoadMore
            ),
            analytics = analytics,
            recentSearches = recentSearches.value,
            screenModifier = modifier,
            screenReportingConfig = pageConfig
        )
    }
}
