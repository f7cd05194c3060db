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
import icons.NrIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logs.LogsEmptyState
import logs.LogsErrorState
import logs.LogsScreenState
import logs.LogsUiStateLoading
import logs.ShowData
import model.LogUi

/**
 * Renders the logs screen when invoked. Every input is a read-only constructor value, so a changed
 * state or callback takes effect only through a new instance.
 */
class LogsListScreenContent(
    private val onSearchChange: (String) -> Unit,
    private val isFiltered: Boolean,
    private val topBarContent: @Composable () -> Unit,
    private val sheetState: SheetState,
    private val logsState: LogsScreenState,
    private val modifier: Modifier,
    private val onLogSelected: (LogUi) -> Unit,
    private val onFilterApplied: (List<FilterChip?>, String?) -> Unit,
    private val onRetry: () -> Unit,
    private val onClear: () -> Unit,
    private val maxItems: Int,
    private val itemContent: (LogUi, List<FilterChip?>) -> Unit,
    private val headerContent: (List<FilterChip?>) -> Unit,
    private val logItems: List<LogUi?>,
    private val filters: List<FilterChip?>,
    private val pullToRefreshState: PullToRefreshState,
    private val onRefresh: () -> Unit,
    private val onDismissSheet: () -> Unit,
    private val scaffoldState: ScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val time: NRTime,
    private val onSheetAction: () -> Unit,
    private val onSortChange: () -> Unit,
    private val onDetail: () -> Unit,
    private val flags: Int,
    private val onApply: () -> Unit,
    private val onFilterSelected: (String?) -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The nav icon differs while a filter is applied.
            val navIcon = if (isFiltered) NrIcons.TextAlignRight else NrIcons.DotsThreeVertical
            val searchCallbacks = LogsSearchCallbacks(
                isFiltered = isFiltered,
                onRefresh = onRefresh,
                onDismissSheet = onDismissSheet,
                scaffoldState = scaffoldState,
                coroutineScope = coroutineScope
            )
            val trailing: @Composable () -> Unit = {
                LogsSearchTrailing(coroutineScope, sheetState)
            }
            nrSearchTopAppBar(
                placeholder = "Search for logs...",
                placeholderRes = 2131886731,
                navIcon = navIcon,
                navIconDescription = "open menu",
                onQueryChange = onSearchChange,
                back = searchCallbacks,
                trailing = trailing
            )
            // Column children stack in call order: search bar, then the caller's top content, then
            // the sheet and the state-driven body.
            topBarContent()
            // The sheet is composed only while its state reports visible. Once hidden it leaves
            // the composition, and its content is rebuilt the next time it shows.
            if (sheetState.isVisible) {
                ModalBottomSheet(
                    onDismissRequest = { LogsSheetDismiss(coroutineScope, sheetState) },
                    sheetState = sheetState,
                    tonalElevation = 2.dp
                ) {
                    LogsSheetContent(
                        filters,
                        time,
                        logItems,
                        coroutineScope,
                        onSheetAction,
                        sheetState,
                        onSortChange,
                        onDetail,
                        flags,
                        onApply,
                        onFilterSelected
                    )
                }
            }
            // Only ShowData draws the list. Loading, empty and error states replace it with a full
            // LoadingScreen, and any other state draws nothing here.
            when (logsState) {
                LogsUiStateLoading -> {
                    LoadingScreen(screenState = LoadingScreenState.LOADING)
                }
                is LogsEmptyState -> {
                    LoadingScreen(
                        screenState = LoadingScreenState.EMPTY,
                        emptyStateDisplayText = stringResource(2131887021)
                    )
                }
                is LogsErrorState -> {
                    LoadingScreen(screenState = LoadingScreenState.ERROR)
                }
                is ShowData -> {
                    logsListContent(
                        modifier,
                        logsState,
                        onLogSelected,
                        onFilterApplied,
                        onRetry,
                        onClear,
                        maxItems,
                        itemContent,
                        headerContent,
                        logItems,
                        filters,
                        pullToRefreshState = pullToRefreshState
                    )
                }
                else -> {}
            }

            // Keyed on logsState, so each new state restarts the effect and cancels a pending
            // delay. The indicator ends only after one state has held for 300 ms. This runs for
            // every state, including on first composition.
            LaunchedEffect(logsState) {
                // Keep the refresh indicator shown briefly before ending it
                delay(300)
                pullToRefreshState.endRefresh()
            }
        }
    }
}
