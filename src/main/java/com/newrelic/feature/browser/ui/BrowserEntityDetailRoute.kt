/*
 * Shows the browser entity detail screen inside a pull-to-refresh layout. One remembered pull
 * state goes both to the layout and to the inner content, and the refresh action is built from the
 * view model, which Hilt supplies unless the caller passes one.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.entity.guid.GuidDomain

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrowserEntityDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onTimeRangeSelected: (Pair<NRTime, GuidDomain>) -> Unit,
    onNavItem: (String, String, String) -> Unit,
    onTabClick: (String, String, String) -> Unit,
    onTeamsClick: (List<Any>, String) -> Unit,
    viewModel: BrowserEntityDetailViewModel = hiltViewModel()
) {
    // Because the state is remembered, it lasts across recompositions, so a refresh already in
    // progress is not reset.
    val pullState = rememberPullToRefreshState()

    // Pulling refreshes through the view model.
    PullToRefreshLayout(
        modifier = modifier
            .fillMaxSize(),
        state = pullState,
        onRefresh = BrowserEntityDetailRoute1(viewModel)
    ) {
        // The result of this call is invoked at once inside the layout's content block, and it
        // gets the same pullState as the layout.
        BrowserEntityDetailRoute2(
            viewModel = viewModel,
            onTabSelected = onTimeRangeSelected,
            onNavItem = onTabClick,
            onRefresh = onBack,
            refreshState = pullState,
            onBack = onNavItem,
            content = onTeamsClick
        )()
    }
}
