package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.button.SegmentedButtonData
import com.newrelic.core.ui.list.PullToRefreshLayout

/**
 * The opt-in is required by rememberPullToRefreshState, which is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GenericEntityDetailRoute(modifier: Modifier = Modifier, onRetry: () -> Unit, onNavigate: (EntityGuid) -> Unit, content: (NrContentSize, Boolean, Boolean, Boolean) -> Unit, onAction: (String, SegmentedButtonData?) -> Unit, onSelect: (EntityForDetailTable, Int, Int) -> Unit, onItemClick: (NavigationItem, Int, Int) -> Unit, errorsCallback: (Int, Int, String?) -> Unit, metricsCallback: (Int, Int) -> Unit, networkCallback: (Int, Int) -> Unit, onAdvanced: (String, SegmentedButtonData?) -> Unit, onRefresh: (Int, Int) -> Unit, onSort: (Int, SortData?) -> Unit, onFilter: (List<FilterGroup>, String) -> Unit, emptyContent: (Boolean, Boolean, Boolean) -> Unit, onFavorite: (Int, Int) -> Unit, viewModel: GenericEntityDetailViewModel = hiltViewModel()) {
    // One state is shared by the refresh wrapper and the screen, so both act on the same
    // pull-to-refresh state.
    val state = rememberPullToRefreshState()
    // A pull calls viewModel.refresh() directly; onRefresh is only passed on to the screen. The
    // caller's modifier goes to the screen, while the wrapper always fills the available size.
    PullToRefreshLayout(Modifier.fillMaxSize(), state, { viewModel.refresh() }) {
        GenericEntityDetailScreen(
            viewModel = viewModel,
            onFavorite = onFavorite,
            modifier = modifier,
            onNavigate = onNavigate,
            emptyContent = emptyContent,
            onRetry = onRetry,
            state = state,
            content = content,
            onAction = onAction,
            metricsCallback = metricsCallback,
            networkCallback = networkCallback,
            onAdvanced = onAdvanced,
            onRefresh = onRefresh,
            onSort = onSort,
            onSelect = onSelect,
            onItemClick = onItemClick,
            errorsCallback = errorsCallback,
            onFilter = onFilter
        )
    }
}
