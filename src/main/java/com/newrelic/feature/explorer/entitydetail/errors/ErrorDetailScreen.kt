package com.newrelic.feature.explorer.entitydetail.errors

import app.icons.Icons2

import logs.LogsScreenState

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme

import app.topbar.NrTabData

import ui.state.ScreenState
import uistate.ScreenStates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ErrorDetailRoute(
    state: ScaffoldState,
    onBack: () -> Unit,
    content: (StackType, String) -> Unit,
    onSelectChip: () -> Unit,
    onSelectCustom: () -> Unit,
    onSwitchTabAction: () -> Unit,
    onRefresh: () -> Unit,
    viewModel: ErrorDetailViewModel = hiltViewModel()
) {

    val uiState = viewModel.uiState
    // Toggled by onSortClick and cleared by onCloseClick. While true, the top bar and tab row are
    // hidden. Plain remember keeps it across recompositions only, not across configuration
    // changes.
    val showSort = remember { mutableStateOf(false) }
    // The pager starts on page 0, the stack trace page.
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    // The same handler serves both tab clicks and pager page changes, so both routes report the
    // index to the view model.
    val onSwitchTab = viewModel::onSwitchTab
    val selectedTab = viewModel.selectedTabIndex
    val selectChip = { index: Int -> viewModel.selectChip(index) }
    // The view model is updated before onSelectChip runs, so the callback sees the custom time
    // selection already applied.
    val selectCustom = {
        viewModel.selectCustom()
        onSelectChip()
    }
    // Each initial value is shown until its flow first emits. Collection pauses while the
    // lifecycle is below STARTED.
    val attributes = viewModel.attributeStore.attributes.collectAsStateWithLifecycle(emptyList())
    val logs = viewModel.logsStore.logs.collectAsStateWithLifecycle(emptyList())
    val filters = viewModel.filterStore.getFilterFlow().collectAsStateWithLifecycle(kotlin.collections.c_2.l())
    val time = viewModel.timeStore.selectedTime.collectAsStateWithLifecycle(NRTime.DEFAULT_TIME)
    val title = viewModel.title
    val logsUiState = viewModel.logsUiState
    val tabs = viewModel.tabs

    NrTheme {

        ErrorDetailScreen(
            state = state,
            screenState = uiState.value,
            title = title.value,
            tabs = tabs,
            hideTabs = showSort.value,
            onRetry = { onRefresh() },
            pagerState = pagerState,
            scope = coroutineScope,
            onTabSelected = onSwitchTab,
            logsUiState = logsUiState.value,
            content = content,
            onSearch = { searchQuery ->
                viewModel.onSearch(searchQuery)
            },
            appliedAttributes = attributes.value,
            logs = logs.value,
            onBackClick = {
                onBack()
            },
            onFilterClick = { type, value ->
                viewModel.onFilterClick(type, value)
            },
            onSortClick = { showSort.value = !showSort.value },
            onSelectChip = onSelectChip,
            onSelectCustom = onSelectCustom,
            onSwitchTabAction = onSwitchTabAction,
            onTimeChipClick = selectChip,
            onRefresh = onRefresh,
            onCustomTimeClick = selectCustom,
            onCloseClick = { showSort.value = false },
            onItemClick = { index -> viewModel.onItemClick(index) },
            selectedTab = selectedTab.value,
            appliedFilters = filters.value,
            selectedTime = time.value,
            onPageChanged = onSwitchTab,
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ErrorDetailScreen(
    state: ScaffoldState,
    screenState: ScreenState,
    title: String,
    tabs: List<String>,
    hideTabs: Boolean,
    onRetry: (Int) -> Unit,
    pagerState: PagerState,
    scope: CoroutineScope,
    onTabSelected: (Int) -> Unit,
    logsUiState: LogsScreenState,
    content: (StackType, String) -> Unit,
    onSearch: (String) -> Unit,
    appliedAttributes: List<Any>,
    logs: List<Any>,
    onBackClick: () -> Unit,
    onFilterClick: (StackType, String) -> Unit,
    onSortClick: () -> Unit,
    onSelectChip: () -> Unit,
    onSelectCustom: () -> Unit,
    onSwitchTabAction: () -> Unit,
    onTimeChipClick: (Int) -> Unit,
    onRefresh: () -> Unit,
    onCustomTimeClick: () -> Unit,
    onCloseClick: () -> Unit,
    onItemClick: (Int) -> Unit,
    selectedTab: Int,
    appliedFilters: List<Any>,
    selectedTime: NRTime,
    onPageChanged: (Int) -> Unit,
) {
    Column {
        // The top bar and the tab row are only shown while the tabs are not hidden
        if (hideTabs.not()) {
            nrTopAppActionBar(
                title = title,
                actions = listOf(),
                navIcon = Icons2.BackArrow,
                onBackClick = onBackClick,
            )

            nrTabRow(
                selectedTabIndex = pagerState.currentPage,
                tabs = tabs.mapIndexed { index, title ->
                    NrTabData(

                        title = title,
                        selected = pagerState.currentPage == index,
                        onClick = {
                            scope.launch {
                                // animateScrollToPage suspends until the scroll animation ends, so
                                // onTabSelected only fires after the pager has settled on the new
                                // page.
                                pagerState.animateScrollToPage(index)
                                onTabSelected(index)
                            }
                        }
                    )
                }
            )
        }

        // Any other ScreenState renders nothing below the top bar and tabs.
        when (screenState) {
            is ScreenStates.DataLoaded -> {
                // The page count is fixed at three and does not follow the size of tabs. Each
                // index from 0 to 2 is matched to one screen below, so adding a page means
                // changing this count and adding a branch.
                HorizontalPager(
                    count = 3,
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    when (page) {
                        0 -> {
                            ErrorStackTraceScreen(
                                onRetry = onRetry,
                                screenStates = screenState.data.stackTraceState,
                                state = state,
                                logsUiState = logsUiState,
                                onSortClick = onSortClick,
                                onSelectChip = onSelectChip,
                                onSelectCustom = onSelectCustom,
                                onSwitchTabAction = onSwitchTabAction,
                                onTimeChipClick = onTimeChipClick,
                                onRefresh = onRefresh,
                                onBackClick = onBackClick,
                                onCustomTimeClick = onCustomTimeClick,
                                onFilterClick = onFilterClick,
                                onCloseDetails = onCloseClick,
                                onItemClick = onItemClick,
                                selectedTab = selectedTab,
                                content = content,
                                onSearch = onSearch,
                                appliedAttributes = appliedAttributes,
                                logs = logs,
                                appliedFilters = appliedFilters,
                                selectedTime = selectedTime,
                                onPageChanged = onPageChanged,
                                pagerState = pagerState,
                                tabs = tabs,
                                onTabSelected = onTabSelected,
                                scope = scope
                            )
                        }

                        1 -> {
                            ErrorAffectedEntity(
                                onRetry = onRetry,
                                screenStates = screenState.data.affectedEntityState,
                                state = state,
                                onBackClick = onBackClick,
                                onItemClick = onItemClick,
                                onTabSelected = onTabSelected,
                                onPageChanged = onPageChanged,
                                tabs = tabs
                            )
                        }

                        2 -> {
                            ErrorEventScreen(
                                onRetry = onRetry,
                                screenStates = screenState.data.errorEventState,
                                state = state,
                                onBackClick = onBackClick,
                                onTabSelected = onTabSelected,
                                onPageChanged = onPageChanged,
                                tabs = tabs
                            )
                        }

                    }
                }
            }

            // Error and Loading are matched by equality rather than with is, because each is a
            // single instance.
            ScreenStates.Error -> {
                LoadingScreen(

                    state = LoadingScreenState.ERROR,

                    )
            }

            ScreenStates.Loading -> {
                LoadingScreen(
                    state = LoadingScreenState.LOADING,
                )
            }

            else -> {
            }
        }
    }
}
