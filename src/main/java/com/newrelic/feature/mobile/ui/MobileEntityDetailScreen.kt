/*
 * Shows the mobile entity detail screen inside a pull-to-refresh layout. The view model comes from
 * Hilt unless the caller passes one, and the refresh callback is built from that same view model.
 * The share, navigation, back, item and teams callbacks go unchanged to the content. The layout
 * and the content share one pull-to-refresh state.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.list.PullToRefreshLayout

/**
 * Wraps the mobile entity detail screen in a pull-to-refresh that fills the whole screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MobileEntityDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    onNavigate: (String, String, String) -> Unit,
    onItemClick: (String, String, String) -> Unit,
    onTeamsClick: (List<String>, String) -> Unit,
    viewModel: MobileEntityDetailViewModel = hiltViewModel(),
) {
    // The state is remembered across recompositions, and this one instance goes to both the layout
    // and the content so both work from the same refresh state.
    val pullRefreshState = rememberPullToRefreshState()

    // Pulling down reloads the view model's data.
    PullToRefreshLayout(
        modifier = modifier.fillMaxSize(),
        state = pullRefreshState,
        onRefresh = MobileEntityDetailRouteRefresh(viewModel),
    ) {
        // The content object is built with the callbacks and then called with no arguments, which
        // emits the screen into the layout's content slot.
        MobileEntityDetailRouteContent(
            viewModel = viewModel,
            onShare = onShare,
            onNavigate = onNavigate,
            onBack = onBack,
            pullToRefreshState = pullRefreshState,
            onItemClick = onItemClick,
            onTeamsClick = onTeamsClick,
        )()
    }
}
