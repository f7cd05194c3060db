/*
 * Shows the key transaction detail screen inside a pull-to-refresh container. The view model is
 * passed in or obtained from Hilt, and the same instance backs both the refresh action
 * (LoadDataAction) and the displayed content. The pull state is also shared by the container and
 * the content.
 */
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
    onBack: () -> Unit,
    onNavigate: (destination: Any?) -> Unit,
    onRetry: (screenTitle: String, applicationGuid: String?, keyTransactionGuid: String, timeRange: String) -> Unit,
    onAction: (String, String, String) -> Unit,
    onTeamsClicked: (pendingItems: List<String>, baseRoute: String) -> Unit,
    viewModel: KeyTransactionDetailViewModel? = null,
) {
    // A null view model (the graphs pass null) is taken from the app's object graph.
    val model = viewModel ?: hiltViewModel<KeyTransactionDetailViewModel>()
    // The state is remembered across recompositions, so the container and the content track the
    // same refresh gesture and indicator.
    val pullRefreshState = rememberPullToRefreshState()
    pullToRefresh(
        Modifier.fillMaxSize(),
        pullRefreshState,
        LoadDataAction(model),
    ) {
        // The constructor call returns a function, and the trailing () runs it at once inside the
        // container. Callbacks are passed by position, so their order must match the constructor's
        // parameters.
        KeyTransactionDetailRouteContent(
            model,
            onNavigate,
            onAction,
            onBack,
            pullRefreshState,
            onRetry,
            onTeamsClicked,
        )()
    }
}
