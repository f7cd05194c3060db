/*
 * Lays out the logs screen as a column: a search top bar, the caller's topBarContent, a modal
 * controls sheet while that sheet is visible, and a body chosen by screenState. The caller's
 * content is emitted after the column. One SheetState and one CoroutineScope are shared by the
 * sheet's dismiss handler, its trailing button and the sheet contents, so all of them act on the
 * same sheet. drawerEnabled, inverted, picks the navigation icon and sets hasCallbacks on the
 * drawer toggle. Each change of screenState swaps the body and restarts the effect that hides the
 * pull-to-refresh indicator.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logs.Error as LogsErrorState
import logs.LogsScreenState
import logs.LogsUiStateLoading
import logs.ShowData

/**
 * The logs screen under its search bar: the caller's top content, the controls sheet and the
 * state-driven body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun logsListScreenBody(
    onSearchChange: (String) -> Unit,
    drawerEnabled: Boolean,
    content: @Composable () -> Unit,
    bottomSheetState: SheetState,
    screenState: LogsScreenState,
    modifier: Modifier,
    onTimeSelected: (NRTime) -> Unit,
    topBarContent: @Composable () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    selectedTimeIndex: Int,
    selectChipTime: (NRTime, Int) -> Unit,
    selectCustomTime: (List<NRTime>) -> Unit,
    attributes: List<FilterItem>,
    filters: List<NrqlFilter>,
    pullToRefreshState: PullToRefreshState,
    onClearAll: () -> Unit,
    onOpenFilters: () -> Unit,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    time: NRTime,
    onCustomSelect: () -> Unit,
    onClear: () -> Unit,
    onFilter: () -> Unit,
    partitionsCount: Int,
    onSortClick: () -> Unit,
    onShareIntent: suspend () -> Intent?,
    onEntryClick: (String, String) -> Unit,
) {
    // When drawerEnabled is false this is true, so the navigation icon becomes MoreVert instead of
    // Menu and the toggle below gets hasCallbacks set to true.
    val isFiltered = !drawerEnabled
    val sheetState = bottomSheetState
    val coroutineScope = scope
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val navIcon = if (isFiltered) Icons.Default.MoreVert else Icons.Default.Menu
            // The toggle's result is used as onNavigate, so it runs when the navigation icon is
            // tapped. onClearAll is its open callback and the sheet dismiss handler is its close
            // callback.
            val searchCallbacks = LogsListScreenDrawerToggle(
                hasCallbacks = isFiltered,
                onOpenCallback = onClearAll,
                onCloseCallback = LogsListScreenSheetDismiss(coroutineScope, sheetState),
                scaffoldState = scaffoldState,
                scope = coroutineScope
            )
            // The button factory is called and its result is invoked inside this composable
            // lambda, so both happen when the actions slot composes.
            val trailing: @Composable () -> Unit = {
                LogsListScreenSheetButton(coroutineScope, sheetState)()
            }
            nrSearchTopAppBar(
                hint = "Search for logs...",
                icon = Icons.Default.Close,
                iconDescription = "Clear search",
                navigationIcon = navIcon,
                navigationDescription = "open menu",
                onQueryChange = onSearchChange,
                onNavigate = searchCallbacks,
                actions = { trailing() }
            )
            // This is drawn under the search bar for every state, and the same lambda is also
            // passed on to LogsListContent in the ShowData case.
            topBarContent()
            // The sheet is composed only while sheetState is visible. Dismissing it uses the same
            // handler that the navigation toggle gets as its close callback.
            if (sheetState.isVisible) {
                ModalBottomSheet(
                    onDismissRequest = LogsListScreenSheetDismiss(coroutineScope, sheetState),
                    sheetState = sheetState,
                    tonalElevation = 2.dp
                ) {
                    // The factory's result is applied to this, the ColumnScope receiver of
                    // ModalBottomSheet's content, so the sheet body is laid out in the sheet's
                    // column.
                    LogsListSheetContent(
                        filters,
                        time,
                        attributes,
                        coroutineScope,
                        onClear,
                        sheetState,
                        onOpenFilters,
                        onFilter,
                        partitionsCount,
                        onSortClick,
                        onShareIntent
                    )(this)
                }
            }
            // Only ShowData draws the list. Loading and error states replace it with a full
            // LoadingScreen, and any other state draws nothing here.
            when (screenState) {
                LogsUiStateLoading -> {
                    LoadingScreen(state = LoadingScreenState.LOADING)
                }
                is LogsErrorState -> {
                    // The error's message becomes the screen title, and its retry action is wired
                    // to the retry control.
                    LoadingScreen(state = LoadingScreenState.ERROR, title = screenState.message, onRetry = screenState.retry)
                }
                is ShowData -> {
                    // The whole ShowData state is handed over, and the paging, refresh, time
                    // selection, filter and entry-click callbacks pass through unchanged.
                    LogsListContent(
                        modifier,
                        screenState,
                        onTimeSelected,
                        topBarContent,
                        onLoadMore,
                        onRefresh,
                        selectedTimeIndex,
                        selectChipTime,
                        selectCustomTime,
                        attributes,
                        filters,
                        pullToRefreshState = pullToRefreshState,
                        onEntryClick = onEntryClick
                    )
                }
                else -> {}
            }

            // Keyed on screenState, so each new state restarts the effect and cancels a pending
            // delay. The indicator ends only after one state has held for 300 ms. This runs for
            // every state, including on first composition.
            LaunchedEffect(screenState) {
                // Keep the refresh indicator shown briefly before ending it
                delay(300)
                pullToRefreshState.animateToHidden()
            }
        }
    // This is emitted after the Column, not inside it, so where it appears depends on the layout
    // the caller places this in.
    content()
}
