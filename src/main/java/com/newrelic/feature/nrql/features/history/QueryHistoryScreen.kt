/*
 * Shows a pull-to-refresh list of past queries alongside an Ask AI side panel, and turns a tapped
 * query or an accepted AI result into navigation to the query screen. QueryHistoryRoute connects
 * the view model to the stateless QueryHistoryScreen. It records appear and disappear analytics,
 * pushes the system dark-mode flag into the model, and forwards the current UI state.
 * QueryHistoryScreen hands sideSheetContainer the AI panel as its wide content and the history
 * list as its narrow content. Both paths into a query call model.updateQuery before
 * navigateToQuery.
 */
package com.newrelic.feature.nrql.features.history

import analytics.AnalyticsEvents
import app.record
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.newrelic.analytics.Workflow
import com.newrelic.core.format.nrql.NrqlSyntaxHighlighter
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.dialog.sideSheetContainer
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.feature.nrql.features.history.QueryHistoryComposeViewModel.QueryHistoryUiModel
import com.newrelic.feature.nrql.features.history.QueryHistoryComposeViewModel.QueryHistoryUiState
import com.newrelic.theme.NrTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

/**
 * The model is injected by Hilt unless a caller supplies one. navigateToQuery defaults to a no-op,
 * so without a real callback, taps only update the model.
 */
@Composable
fun QueryHistoryRoute(
    state: ScaffoldState,
    wsc: WindowSizeClass,
    model: QueryHistoryComposeViewModel = hiltViewModel(),
    navigateToQuery: (query: String, accountId: String?) -> Unit = { _, _ -> }
) {
    // Appear is recorded on resume and disappear on pause, so each return to the screen is counted
    // again.
    lifecycleListener(
        onResumeTracker = AnalyticsEvents.QUERY_HISTORY_LIST_APPEAR,
        onPauseTracker = AnalyticsEvents.QUERY_HISTORY_LIST_DISAPPEAR,
        workflow = Workflow.QUERY
    )

    // This is assigned on every recomposition, so the model always holds the theme that was
    // current at the last composition.
    model.isDarkMode = isSystemInDarkTheme()

    // The screen receives uiState.value as read during this composition, not the state holder
    // itself.
    QueryHistoryScreen(
        state = state,
        state1 = model.uiState.value,
        onRefreshList = {
            model.refresh()
        },
        onItemTap = { item ->
            AnalyticsEvents.QUERY_HISTORY_QUERY_TAPPED.record()
            if (item.nrql.isNullOrEmpty()) {
                // A null or empty nrql still updates the model's query, but it leads to no
                // navigation.
                model.updateQuery(item.nrql)
            } else {
                model.updateQuery(item.nrql)
                // accountId goes through toString(), so the callback receives its text form rather
                // than the raw value.
                navigateToQuery(item.nrql, item.accountId.toString())
            }
        },
        navigateToQuery = navigateToQuery,
        onNl2NrqlResultReceived = {
            if(model.validateQuery(it)){
                // An AI result is applied only if validateQuery accepts it. The navigation passes
                // a null account id because the result carries none.
                model.updateQuery(it)
                navigateToQuery(it, null)
            }
        },
        nraiIsEnabled = model.nraiIsEnabled.value
    )
}

/**
 * This composable is stateless. Refresh, taps and AI results are reported through callbacks, and
 * the list comes only from state1.
 */
@Composable
fun QueryHistoryScreen(
    state: ScaffoldState,
    state1: QueryHistoryUiState,
    onRefreshList: () -> Unit = {},
    onItemTap: (QueryHistoryUiModel) -> Unit = {},
    navigateToQuery: (query: String, accountId: String?) -> Unit = { _: String, _: String? -> },
    onNl2NrqlResultReceived: (String) -> Unit,
    nraiIsEnabled: Boolean,
) {
    // This scope is tied to the composition and is used to launch the suspending drawer close
    // calls from the click handlers.
    val coroutineScope = rememberCoroutineScope()
    val pullState = rememberPullToRefreshState()

    // The Ask AI drawer has its own scaffold state, separate from the outer state that the caller
    // owns.
    val askNraiScaffoldState = rememberScaffoldState()

    // transparent status bar, icon color follows the theme
    val systemUiController = rememberSystemUiController()
    val useDarkIcons = !isSystemInDarkTheme()

    // The effect is keyed on useDarkIcons, so it runs again and updates the icon color when the
    // system theme changes.
    LaunchedEffect(systemUiController, useDarkIcons) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons
        )
    }

    // safeDrawingPadding keeps the content clear of the system bars, which matters because the
    // status bar is made transparent.
    NrBackground(
        modifier = Modifier
            .safeDrawingPadding()
            .background(Color.Transparent),
    ) {
        sideSheetContainer(
            state = askNraiScaffoldState,
            wide = { Row {
                // The close button closes only the outer drawer. Back closes the AI drawer first
                // and then the outer one, in sequence within one coroutine.
                AskAiScreen(
                    onNl2NrqlResultReceived,
                    onCloseClickListener = {
                        coroutineScope.launch {
                            state.drawerState.close()
                        }
                    },
                    onNavigateBack = {
                        coroutineScope.launch {
                            askNraiScaffoldState.drawerState.close()
                            state.drawerState.close()
                        }
                    }
                )
                // The Ask AI drawer opens once, when this layout enters the composition.
                LaunchedEffect(Unit) {
                    askNraiScaffoldState.drawerState.open()
                }
            }
            },
            narrow = {
                Row {
                    // Any state other than DataLoaded renders an empty list here, so the list has
                    // no rows until data arrives.
                    QueryHistoryContent(
                        modifier = it,
                        state = pullState,
                        list = when (state1) {
                            is QueryHistoryUiState.DataLoaded -> state1.queries
                            else -> listOf()
                        },
                        onRefreshList = onRefreshList,
                        onItemTap = onItemTap
                    )
                }
            },
        )
    }
}

@Composable
private fun QueryHistoryContent(
    modifier: Modifier,
    state: PullToRefreshState,
    list: List<QueryHistoryUiModel>,
    onRefreshList: () -> Unit = {},
    onItemTap: (QueryHistoryUiModel) -> Unit = {}
) {
    Column(
        modifier = modifier.background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PullToRefreshLayout(
            state = state,
            onRefresh = { onRefreshList() }
        ) {
            LazyColumn(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxWidth()
                    .padding(
                        horizontal = 2.dp
                    ),
            ) {
                // QueryListContent(list, onItemTap) yields a function that is applied to this
                // LazyColumn's scope to emit the rows.
                QueryListContent(list, onItemTap)(this)
            }
        }
    }
}

@Composable
private fun PreviewQueryHistoryScreen() {
    // The range 0..10 is inclusive, so the preview gets eleven rows.
    val items = (0..10).map {
        // Each row gets a different account number in its text, for example item 3 becomes
        // accountId = 30000.
        val nrql = "SELECT * FROM MobileBreadcrumb WHERE accountId = ${it * 10000}"
        QueryHistoryUiModel(
            1,
            nrql,
            it.toLong(),
            NrqlSyntaxHighlighter.highlight(nrql, null, isSystemInDarkTheme()),
        )
    }
    NrTheme(false, false) {
        // Only the required parameters are set. Every callback stays a no-op, so interacting with
        // the preview does nothing.
        QueryHistoryScreen(
            state = rememberScaffoldState(),
            state1 = QueryHistoryUiState.DataLoaded(
                queries = items,
            ),
            onNl2NrqlResultReceived = { },
            nraiIsEnabled = true,
        )
    }
}
