package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import app.icons.Icons2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sort.LambdaDetailLoaded
import app.sort.LambdaDetailState
import lambdadetail.LambdaDetailStatus
import logs.LogsScreenState
import app.topbar.NrTabData

/**
 * Accompanist's pager API is experimental, so callers must opt in as well.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun InvocationDetailRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onNavigate: (String, String) -> Unit,
    onSelectCustomTime: () -> Unit,
    onHelp: () -> Unit,
    onClearFilters: () -> Unit,
    onEmptySearchAction: () -> Unit,
    viewModel: InvocationDetailViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState
    // Full-screen mode lives only in this composition; a plain remember drops it on configuration
    // change, so the bars reappear.
    val isFullScreen = remember { mutableStateOf(false) }
    // The pager always opens on the first tab.
    val pagerState = rememberPagerState(initialPage = 0)
    val coroutineScope = rememberCoroutineScope()

    val onSwitchTab: (Int) -> Unit = viewModel::onSwitchTab
    val selectedTimeIndex = viewModel.selectedTimeIndex
    val selectChip = { index: Int -> viewModel.selectTime(index) }
    // The custom range takes the last preset slot, so choosing it opens the picker and selects the
    // final index.
    val selectCustom = {
        onSelectCustomTime()
        viewModel.selectTime(viewModel.timePresets.lastIndex)
    }

    // Each flow shows its initial value until the first emission, and collection pauses while the
    // lifecycle is below STARTED.
    val filters by viewModel.attributeStore.filtersFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    val perspectives by viewModel.filterRepository.perspectiveFlow.collectAsStateWithLifecycle(initialValue = emptyList())
    val nrqlFilters by viewModel.nrqlFilterStore.getFilterFlow().collectAsStateWithLifecycle(initialValue = emptyList())
    val timeRange by viewModel.timeRangeStore.timeRangeFlow.collectAsStateWithLifecycle(initialValue = NRTime.DEFAULT_TIME)

    val title = viewModel.title
    val logsState = viewModel.logsState
    val tabs = viewModel.tabs

    NrTheme(false, false) {
        InvocationDetailScreen(
            scaffoldState = scaffoldState,
            uiState = uiState.value,
            title = title.value,
            tabs = tabs,
            isFullScreen = isFullScreen.value,
            onFullScreenChange = { isFullScreen.value = it },
            pagerState = pagerState,
            coroutineScope = coroutineScope,
            onSwitchTab = onSwitchTab,
            logsState = logsState.value,
            onNavigate = onNavigate,
            onSelectChip = selectChip,
            filters = filters,
            perspectives = perspectives,
            onBack = onBack,
            onSortLogs = viewModel::sortLogs,
            onSelectCustomTime = selectCustom,
            onHelp = onHelp,
            onClearFilters = onClearFilters,
            onEmptySearchAction = onEmptySearchAction,
            onSearchQueryChange = viewModel::updateSearchQuery,
            onRefresh = viewModel::refreshIfIdle,
            onEditCustomTime = onSelectCustomTime,
            onRetry = viewModel::retryIfIdle,
            onLogsLoadingChange = viewModel::setLogsLoading,
            selectedTimeIndex = selectedTimeIndex.value,
            nrqlFilters = nrqlFilters,
            timeRange = timeRange,
            onSelectTimeIndex = { selectedTimeIndex.value = it }
        )
    }
}

/**
 * Stateless screen: every state and callback is passed in, so it can be previewed or tested
 * without the view model.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun InvocationDetailScreen(
    scaffoldState: ScaffoldState,
    uiState: LambdaDetailState,
    title: String,
    tabs: List<String>,
    isFullScreen: Boolean,
    onFullScreenChange: (Boolean) -> Unit,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    onSwitchTab: (Int) -> Unit,
    logsState: LogsScreenState,
    onNavigate: (String, String) -> Unit,
    onSelectChip: (Int) -> Unit,
    filters: List<Any>,
    perspectives: List<Any>,
    onBack: () -> Unit,
    onSortLogs: (String, Boolean) -> Unit,
    onSelectCustomTime: () -> Unit,
    onHelp: () -> Unit,
    onClearFilters: () -> Unit,
    onEmptySearchAction: () -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onRefresh: () -> Unit,
    onEditCustomTime: () -> Unit,
    onRetry: () -> Unit,
    onLogsLoadingChange: (Boolean) -> Unit,
    selectedTimeIndex: Int,
    nrqlFilters: List<Any>,
    timeRange: NRTime,
    onSelectTimeIndex: (Int) -> Unit
) {
    // The bars sit above the pager, so hiding them in full-screen mode gives the pager the whole
    // column.
    Column {
        // Top bar and tab row are hidden while in full screen mode
        if (!isFullScreen) {
            nrTopAppActionBar(
                title = title,
                actions = emptyList(),
                navigationIcon = Icons2.ArrowBack,
                onNavigationClick = onBack
            )
            // A tab is marked selected when its index equals the pager's current page, so swiping
            // also moves the highlight.
            nrTabRow(
                pagerState.currentPage,
                tabs.mapIndexed { index, tab ->
                    NrTabData(tab, pagerState.currentPage == index) {
                        // The view model is told about the switch before the pager starts
                        // animating to that page.
                        onSwitchTab(index)
                        // animateScrollToPage suspends, so it runs in the composition's scope and
                        // is cancelled if the screen leaves composition.
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    }
                }
            )
        }
        // The page count is fixed at three, while the tab row is built from tabs, so a tab past
        // index 2 has no page.
        when (uiState) {
            is LambdaDetailLoaded -> HorizontalPager(count = 3, state = pagerState) { page ->
                InvocationDetailPage(
                    page = page,
                    onFullScreenChange = onFullScreenChange,
                    uiState = uiState,
                    scaffoldState = scaffoldState,
                    logsState = logsState,
                    onSelectCustomTime = onSelectCustomTime,
                    onHelp = onHelp,
                    onClearFilters = onClearFilters,
                    onEmptySearchAction = onEmptySearchAction,
                    onSearchQueryChange = onSearchQueryChange,
                    onRefresh = onRefresh,
                    onBack = onBack,
                    onEditCustomTime = onEditCustomTime,
                    onSortLogs = onSortLogs,
                    onRetry = onRetry,
                    onLogsLoadingChange = onLogsLoadingChange,
                    selectedTimeIndex = selectedTimeIndex,
                    onNavigate = onNavigate,
                    onSelectChip = onSelectChip,
                    filters = filters,
                    perspectives = perspectives,
                    nrqlFilters = nrqlFilters,
                    timeRange = timeRange,
                    onSelectTimeIndex = onSelectTimeIndex,
                    pagerState = pagerState,
                    tabs = tabs,
                    onSwitchTab = onSwitchTab,
                    coroutineScope = coroutineScope
                )
            }
            // Error and loading states get a full-screen placeholder, and any other state draws
            // nothing under the bars.
            LambdaDetailStatus.ERROR -> LoadingScreen(state = LoadingScreenState.ERROR)
            LambdaDetailStatus.LOADING -> LoadingScreen(state = LoadingScreenState.LOADING)
            else -> {}
        }
    }
}
