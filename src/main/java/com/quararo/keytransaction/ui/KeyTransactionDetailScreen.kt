package com.quararo.keytransaction.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.list.pullToRefresh

@Composable
public fun KeyTransactionDetailRoute(
    scaffoldState: ScaffoldState,
    onClose: () -> Unit,
    onTabSelected: (String) -> Unit,
    onFilter: (String, String, String, String) -> Unit,
    onLoad: (String, String, String) -> Unit,
    content: @Composable () -> Unit,
    viewModel: KeyTransactionDetailViewModel = hiltViewModel(),
) {
    // One refresh state is shared by the wrapper and the route, so both show the same refreshing
    // progress.
    val pullRefreshState = rememberPullToRefreshState()
    pullToRefresh(
        Modifier.fillMaxSize(),
        pullRefreshState,
        { viewModel.refresh() },
    ) {
        EntityPillChartTraceRoute(
            onClose = onClose,
            onTabSelected = onTabSelected,
            onFilter = onFilter,
            onLoad = onLoad,
            viewModel = viewModel,
            pullToRefreshState = pullRefreshState,
            content = content,
        )
    }
}
