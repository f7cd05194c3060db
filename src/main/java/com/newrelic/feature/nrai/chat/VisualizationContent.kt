/*
 * Chooses what a visualization card shows from the query-results state. It shows a loading screen
 * while loading, an error screen with the state's message, or the loaded widgets in a
 * query-results view, and it draws nothing for any other state.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.feature.results.QueryResultsContent
import com.newrelic.feature.results.QueryResultsViewModel
import util.toPairList

@Composable
private fun VisualizationContent(uiState: QueryResultsViewModel.UiState, navCallbacks: NRAIDestination.NavCallbacks) {
    when (uiState) {
        is QueryResultsViewModel.UiState.Loading -> LoadingScreen(
            loadingScreenState = LoadingScreenState.LOADING
        )
        is QueryResultsViewModel.UiState.Error -> LoadingScreen(
            loadingScreenState = LoadingScreenState.ERROR,
            errorMessage = uiState.message
        )
        is QueryResultsViewModel.UiState.DataLoaded -> QueryResultsContent(
            Modifier.height(300.dp),
            navCallbacks.navToVizDetail,
            uiState.widgets.toPairList(),
            "ASK AI",
        )
        else -> { /* Do Nothing */ }
    }
}
