/*
 * Shows two swipeable tabs, entities and workloads, each a pull-to-refresh list of error cards.
 * ZennoNoRoute collects the view model's sort order, time and both tabs' UI states as
 * lifecycle-aware state, each with an initial value so the first frame has data. It hands them,
 * with view-model method references, to ZennoNoScreen. ZennoNoScreen holds only UI state: a pager,
 * a tab row that follows the pager's current page, one refresh state per tab, and a bottom sheet
 * opened from the top bar's menu button. The sheet carries the time, share, sort and scope
 * controls, and a tab's refresh indicator is hidden whenever that tab's UI state changes.
 */
package com.newrelic.feature.errors_inbox.ui

import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import app.icons.Icons2
import app.errors.model.ZennoNo
import app.errors.model.ZennoNoItem
import kotlinx.coroutines.launch
import app.topbar.NrTabData
import uistate.EntitiesUiState
import app.state.ZennoNoTabState
import uistate.WorkloadsUiState

@Composable
fun ZennoNoRoute(
    onShare: (Intent) -> Unit,
    onEntityClick: (ZennoNoItem) -> Unit,
    onRefresh: () -> Unit,
    onBackPressed: () -> Unit,
    onWorkloadClick: (ZennoNoItem) -> Unit,
    viewModel: ZennoNoViewModel = hiltViewModel(),
    onOpenEntitySelector: (Boolean) -> Unit = {},
    onOpenTimePicker: (String) -> Unit = {},
) {
    // Read directly through value rather than collected with the lifecycle like the values below.
    val tabsState = viewModel.tabsState.value
    val sortBy by viewModel.sortBy.collectAsStateWithLifecycle()
    // currentTime() supplies the value for the first composition, before the time store's flow has
    // emitted anything.
    val time by viewModel.entityTimeStore.publicTimeState.collectAsStateWithLifecycle(
        initialValue = viewModel.entityTimeStore.currentTime()
    )
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // initial state stands in until the first emission.
    val entitiesUiState by viewModel.entitiesUiState.collectAsStateWithLifecycle(
        initialValue = viewModel.getInitialEntitiesUiState()
    )
    val workloadsUiState by viewModel.workloadsUiState.collectAsStateWithLifecycle(
        initialValue = viewModel.getInitialWorkloadsUiState()
    )
    // The screen receives plain values and lambdas only, so it never touches the view model
    // directly.
    ZennoNoScreen(
        tabsState = tabsState,
        sortBy = sortBy,
        time = time,
        entitiesUiState = entitiesUiState,
        workloadsUiState = workloadsUiState,
        onEntitiesRefresh = viewModel::refreshEntities,
        onWorkloadsRefresh = viewModel::refreshWorkloads,
        onSwitchTab = viewModel::onSwitchTab,
        onSortSelected = viewModel::updateSortBy,
        onShare = onShare,
        onBackPressed = onBackPressed,
        onGetShareIntent = viewModel::getShareIntent,
        onEntityClick = onEntityClick,
        onRefresh = onRefresh,
        onWorkloadClick = onWorkloadClick,
        onOpenEntitySelector = onOpenEntitySelector,
        onOpenTimePicker = onOpenTimePicker,
    )
}

/**
 * The opt-ins cover the Material3 bottom sheet and pull-to-refresh APIs and the foundation pager,
 * which are marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun ZennoNoScreen(
    tabsState: ZennoNoTabState,
    sortBy: ZennoNoViewModel.SortBy,
    time: NRTime,
    entitiesUiState: EntitiesUiState,
    workloadsUiState: WorkloadsUiState,
    onEntitiesRefresh: () -> Unit,
    onWorkloadsRefresh: () -> Unit,
    onSwitchTab: (Int) -> Unit,
    onSortSelected: (ZennoNoViewModel.SortBy) -> Unit,
    onShare: (Intent) -> Unit,
    onBackPressed: () -> Unit,
    onGetShareIntent: suspend () -> Intent?,
    onEntityClick: (ZennoNoItem) -> Unit,
    onRefresh: () -> Unit,
    onWorkloadClick: (ZennoNoItem) -> Unit,
    onOpenEntitySelector: (Boolean) -> Unit = {},
    onOpenTimePicker: (String) -> Unit = {},
) {
    // Runs the suspend calls for sheet show/hide and page animation; it is cancelled when this
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded false, the sheet can rest at its half-expanded height before
    // being dragged fully open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Each tab gets its own refresh state, so one tab's indicator can show or hide without
    // affecting the other.
    val entitiesRefreshState = rememberPullToRefreshState()
    val workloadsRefreshState = rememberPullToRefreshState()

    // Entities and workloads tabs
    val pagerState = rememberPagerState(
        initialPage = tabsState.currentIndex,
    ) {
        // The page count is fixed at 2, independent of how many titles tabsState holds.
        2
    }

    Column {
        nrTopAppBar(
            title = "",
            icon = Icons2.backIcon,
            iconDescription = "Back",
            content = {
                IconButton(
                    onClick = {
                        scope.launch {
                            // show() suspends until the animation ends; it makes
                            // sheetState.isVisible true, which is what composes the sheet further
                            // down.
                            sheetState.show()
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = "Sort by",
                    )
                }
            },
            onNavigate = onBackPressed,
        )

        // Selection follows pagerState.currentPage, so a swipe also moves the highlighted tab.
        nrTabRow(
            selectedTabIndex = pagerState.currentPage,
            tabs = tabsState.titles.mapIndexed { index, title ->
                NrTabData(
                    label = title,
                    selected = pagerState.currentPage == index,
                    onClick = {
                        onSwitchTab(index)
                        scope.launch {
                            // The view model is told of the new index first; then the pager
                            // animates to that page.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
            }
        )

        // Swiping changes the page here without calling onSwitchTab; only tab clicks report the
        // index.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->
            when (page) {
                // Page 0 is entities; the else branch serves page 1, the only other page.
                0 -> {
                    ZennoNoEntitiesContent(
                        zennoNo = entitiesUiState.zennoNo,
                        pullToRefreshState = entitiesRefreshState,
                        action = onEntitiesRefresh,
                        onItemClick = onEntityClick,
                        time = time,
                    )
                }

                else -> {
                    ZennoNoWorkloadsContent(
                        zennoNo = workloadsUiState.zennoNo,
                        pullToRefreshState = workloadsRefreshState,
                        action = onWorkloadsRefresh,
                        onWorkloadClick = onWorkloadClick,
                        time = time,
                    )
                }
            }
        }
        // The sheet is composed only while visible: tapping the menu button runs show(), isVisible
        // turns true, and recomposition adds the sheet; hide() removes it again.
        if (sheetState.isVisible) {
            // Dismissing by swipe or outside tap runs hide() in the screen's scope, which clears
            // isVisible and removes the sheet.
            ModalBottomSheet(
                sheetState = sheetState,
                tonalElevation = 2.dp,
                onDismissRequest = { scope.launch { sheetState.hide() }; },
            ) {
                // The share button fetches the intent itself and starts the share sheet.
                ZennoNoFilterContent(
                    time = time,
                    coroutineScope = scope,
                    onDismiss = onRefresh,
                    sheetState = sheetState,
                    // The sheet's time opens the app's time picker on the inbox's current time; the
                    // picked time comes back through the time store the view model combines.
                    onTimeSelected = {
                        onOpenTimePicker(
                            TimePickerViewModel.TimePickerConfig(
                                guid = "",
                                currentQueryTime = it,
                                currentCustomTime = if (it.isCustom) it else NRTime.DEFAULT_TIME,
                                displayCompareMode = false,
                                displayCustomTime = true,
                                displayDefaultTime = true
                            ).toString()
                        )
                    },
                    onShareSelected = onGetShareIntent,
                    onSortSelected = onSortSelected,
                    sortBy = sortBy,
                    // The current tab's scope: its title names the button, the Workloads tab
                    // (page 1) opens the selector on workloads.
                    scopeLabel = tabsState.titles.getOrElse(pagerState.currentPage) { "" },
                    onScopeSelected = { onOpenEntitySelector(pagerState.currentPage == 1) },
                )
            }
        }
    }

    // Hide the pull-to-refresh indicator once new data arrives
    LaunchedEffect(entitiesUiState) {
        // Keyed on the state value, so it runs at first composition and again whenever a state
        // arrives that is not equal to the previous one.
        entitiesRefreshState.animateToHidden()
    }

    LaunchedEffect(workloadsUiState) {
        // Runs independently of the entities effect, so each tab's indicator hides only when its
        // own state changes.
        workloadsRefreshState.animateToHidden()
    }
}

/**
 * Lists the entities tab; a null zennoNo yields an empty list that can still be pulled to refresh.
 */
@Composable
fun ZennoNoEntitiesContent(
    zennoNo: ZennoNo?,
    pullToRefreshState: PullToRefreshState,
    action: () -> Unit,
    onItemClick: (ZennoNoItem) -> Unit,
    time: NRTime
) {
    // The Unit key makes this run once each time the content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        EntitiesTabAnalytics().record()
    }

    // The refresh callback just forwards to action; hiding the indicator is left to the effects in
    // ZennoNoScreen.
    PullToRefreshLayout(
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        onRefresh = { action() },
    ) {
        LazyColumn {
            // With no data, no items are emitted and the column stays empty.
            zennoNo?.let {
                // No key is given, so rows are identified by position in zennoNoItems.
                items(zennoNo.zennoNoItems) { item ->
                    ZennoNoItem(zennoNoItem = item, time = time, onItemClick = onItemClick)
                }
            }
        }
    }
}

/**
 * The workloads counterpart of the entities list, with its own click callback.
 */
@Composable
fun ZennoNoWorkloadsContent(
    zennoNo: ZennoNo?,
    pullToRefreshState: PullToRefreshState,
    action: () -> Unit,
    onWorkloadClick: (ZennoNoItem) -> Unit,
    time: NRTime
) {
    LaunchedEffect(Unit) {
        // Receives the effect's coroutine scope, which is cancelled when this content leaves
        // composition.
        ZennoNoWorkloadsTracking(this)
    }

    PullToRefreshLayout(
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        onRefresh = { action() },
    ) {
        LazyColumn {
            zennoNo?.let {
                items(zennoNo.zennoNoItems) { workloadItem ->
                    ZennoNoItem(zennoNoItem = workloadItem, time = time, onItemClick = onWorkloadClick)
                }
            }
        }
    }
}

/**
 * Draws one item as a card; a click anywhere on the card passes the item to onItemClick.
 */
@Composable
fun ZennoNoItem(
    zennoNoItem: ZennoNoItem,
    time: NRTime,
    onItemClick: (ZennoNoItem) -> Unit,
) {
    // clickable comes before padding in the chain, so the touch area also covers the 4dp padding
    // around the card.
    Card(
        modifier = Modifier
            .clickable {
                onItemClick(zennoNoItem)
            }
            .fillMaxWidth()
            .padding(4.dp),
        elevation = CardDefaults.cardElevation()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // An empty entity name falls back to the guid, so the first line never renders blank
            // while a guid is present.
            zennoNoItem.entityGuid.let { guid ->
                Text(
                    text = zennoNoItem.entityInfo.entityName.ifEmpty { guid },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The error name has no line limit and wraps to as many lines as it needs.
            zennoNoItem.name.let { errorTitle ->
                Text(
                    text = errorTitle,
                )
            }

            // Long messages are cut to three lines and end in an ellipsis.
            zennoNoItem.message.let { message ->
                Text(
                    text = message,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The label appears when the group has an id to open, but the card is clickable in
            // every case.
            if (zennoNoItem.errorId.isNotEmpty()) {
                Text(
                    text = "View details ",
                )
            }
        }
    }
}
