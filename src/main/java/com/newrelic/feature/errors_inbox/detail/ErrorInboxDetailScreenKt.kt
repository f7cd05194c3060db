/*
 * Renders the error-inbox detail screen. ZennoNoDetailRoute collects the view model's occurrence
 * index, tab state and screen state as lifecycle-aware state. It passes them to
 * ZennoNoDetailScreen together with view-model method references and callbacks from
 * ZennoNoDetailContent. The screen draws a top bar and then branches on the state: a loading
 * indicator for NoDataState, or for DataLoadedState an occurrence stepper, a tab row and a
 * horizontal pager. Page 0 shows SummaryTab for the occurrence at the current index, and later
 * pages show ChartsTab when that occurrence exists.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.features.ProductFeatures
import app.icons.Icons2
import app.topbar.NrTabData
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.IterationButtonRow
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.core.visualization.ui.PullToRefreshAsyncVizColumn
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary
import kotlinx.coroutines.launch
import ui.controls.IterationData
import ui.theme.ZennoNoDetailContent

/**
 * Lists the occurrence summary's widgets as a pull-to-refresh visualization column scoped to the
 * APM errors feature; selecting a widget forwards that widget and the same time range to
 * onNavigateToCharts.
 */
@Composable
fun ChartsTab(
    modifier: Modifier,
    currentTimeRange: NRTime?,
    onNavigateToCharts: (Any?, NRTime?) -> Unit,
    summary: ErrorDetailOccurrenceSummary,
) {
    PullToRefreshAsyncVizColumn(
        label = "ApmErrorDetailSummary",
        productFeatures = ProductFeatures.APM,
        feature = QuerySource.Feature.APM_ERRORS,
        items = summary.widgets,
        time = currentTimeRange,
        onSelect = { widget -> onNavigateToCharts(widget, currentTimeRange) }
    )
}

/**
 * Wires the Hilt-provided view model and the navigation content into the stateless screen, so the
 * screen itself holds no view-model reference.
 */
@Composable
fun ZennoNoDetailRoute(
    content: ZennoNoDetailContent,
    model: ErrorInboxDetailViewModel = hiltViewModel()
) {
    val currentOccurrenceIndex by model.currentOccurrenceIndex.collectAsStateWithLifecycle()
    val currentTab by model.tabState.collectAsStateWithLifecycle()
    // Read through .value into a plain local rather than by delegation, because a delegated local
    // cannot be smart-cast in the when over screen state below.
    val screenState = model.screenState.collectAsStateWithLifecycle().value

    ZennoNoDetailScreen(
        currentOccurrenceIndex = currentOccurrenceIndex,
        occurrenceClicked = model::occurrenceClicked,
        screenState = screenState,
        tabState = currentTab,
        onSwitchTab = model::onSwitchTab,
        onBack = content.onBack,
        getShareIntent = model::getShareIntent,
        shouldHideStackTraceView = model::shouldHideStackTraceView,
        stackTraceConfigString = model::stackTraceConfigString,
        onNavigateToCharts = content.onNavigateToCharts,
        onActionSelected = content.onActionSelected,
        onSelectOccurrence = content.onSelectOccurrence,
        stackTraceView = content.stackTraceView
    )
}

/**
 * Stateless screen driven entirely by its parameters; the view model learns of tab changes only
 * through onSwitchTab, while the pager state decides which page is shown.
 */
@Composable
fun ZennoNoDetailScreen(
    currentOccurrenceIndex: Int,
    occurrenceClicked: (Int) -> Unit,
    screenState: HasTitle,
    tabState: ErrorInboxDetailViewModel.TabState,
    onSwitchTab: (Int) -> Unit,
    onBack: () -> Unit,
    getShareIntent: suspend () -> Any?,
    shouldHideStackTraceView: (HasTitle) -> Boolean,
    stackTraceConfigString: (ErrorDetailOccurrenceSummary) -> String,
    onNavigateToCharts: (Any?, NRTime?) -> Unit,
    onActionSelected: (String, String) -> Unit,
    onSelectOccurrence: (String) -> Unit,
    stackTraceView: @Composable (String, ErrorDetailOccurrenceSummary) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The pager starts on page 0 whatever tab the view model reports, and its page count is
    // re-read from the tab titles, so it follows changes to that list.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { tabState.tabTitles().size }
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from HasTitle, so the bar is drawn for every state; the share action is
        // built from getShareIntent.
        nrTopAppBar(
            screenState.title,
            Icons2.back,
            "Back",
            ErrorInboxDetailComposables.errorInboxDetailLambda(getShareIntent),
            onNavigate = onBack
        )
        // Any HasTitle other than the two handled states draws only the top bar.
        when (screenState) {
            is NoDataState -> {
                LoadingScreen(
                    state = LoadingScreenState.LOADING,
                    onRetry = {}
                )
            }
            is DataLoadedState -> {
                val errorDetail = screenState.data
                // A null summary list counts as zero, so both null and empty lists hide the
                // stepper; with 3 summaries, itemCount is 3.
                val hasOccurrences = (errorDetail.errorDetailOccurrenceSummaries?.size ?: 0) > 0
                if (hasOccurrences) {
                    val itemCount = errorDetail.errorDetailOccurrenceSummaries?.size ?: 0
                    // Forward and backward are handed the current index.
                    IterationButtonRow(
                        IterationData(
                            totalItemsCount = itemCount,
                            currentItemIndex = currentOccurrenceIndex,
                            onMoveForwardClick = NextPageAction(occurrenceClicked),
                            onMoveBackwardClick = PreviousPageAction(occurrenceClicked),
                            onMoveToStartClick = FirstPageAction(occurrenceClicked),
                            onMoveToEndClick = LastPageAction(occurrenceClicked, screenState)
                        )
                    )
                }

                // The selected tab is taken from the pager, not from tabState, so the tab row also
                // follows swipes.
                val selectedPageIndex = pagerState.currentPage
                val tabItems = tabState.tabTitles()
                val tabData = tabItems.mapIndexed { index, title ->
                    val isSelected = pagerState.currentPage == index
                    // A tap first notifies the view model, then animates the pager in a coroutine
                    // because animateScrollToPage suspends.
                    NrTabData(label = title, selected = isSelected, onClick = {
                        onSwitchTab(index)
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    })
                }
                nrTabRow(selectedPageIndex, tabData)

                HorizontalPager(
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    val occurrence = screenState.data.errorDetailOccurrenceSummaries?.getOrNull(currentOccurrenceIndex)
                    // getOrNull turns an out-of-range index into null: with 3 occurrences and
                    // index 3, page 0 shows SummaryTab's empty message and other pages show
                    // nothing. Arguments map by position: stackTraceConfigString becomes the share
                    // description, onActionSelected becomes onShare and onSelectOccurrence becomes
                    // onOpenLogs. The stack trace slot draws nothing when shouldHideStackTraceView
                    // returns true for this state.
                    if (page == 0) {
                        SummaryTab(
                            Modifier,
                            Modifier,
                            stackTraceConfigString,
                            onActionSelected,
                            onSelectOccurrence,
                            { source, summary -> if (!shouldHideStackTraceView(screenState)) stackTraceView(source, summary) },
                            screenState.guid,
                            occurrence,
                            screenState.groupSource,
                            screenState.errorGroupGuid
                        )
                    } else if (occurrence != null) {
                        // Charts are given a null time range.
                        ChartsTab(Modifier, null, onNavigateToCharts, occurrence)
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Shows one occurrence's group summary and occurrence detail, filling three slots: share, logs and
 * stack trace.
 */
@Composable
fun SummaryTab(
    modifier: Modifier,
    detailHeaderModifier: Modifier,
    description: (ErrorDetailOccurrenceSummary) -> String,
    onShare: ((String, String) -> Unit)?,
    onOpenLogs: (String) -> Unit,
    stackTraceView: @Composable (String, ErrorDetailOccurrenceSummary) -> Unit,
    entityGuid: String,
    selectedOccurrence: ErrorDetailOccurrenceSummary?,
    groupSource: String,
    errorGroupGuid: String
) {
    val screenContent = selectedOccurrence
    // A missing occurrence shows the empty state instead of the detail.
    if (screenContent == null) {
        LoadingScreen(
            state = LoadingScreenState.EMPTY,
            emptyMessage = "No data available for this error",
            onRetry = {}
        )
    } else {
        val errorGroupSummary = screenContent.errorGroupSummary
        val errorOccurrenceDetail = screenContent.errorOccurrenceDetail

        // The share slot is only shown when a share callback is supplied
        val onShareCallback: (@Composable () -> Unit)? = if (onShare == null) null else {
            {
                // The share slot shows the error group guid; a tap passes the description built
                // from this occurrence plus that guid to onShare.
                BasicText(
                    text = errorGroupGuid,
                    modifier = Modifier.clickable { onShare(description(screenContent), errorGroupGuid) }
                )
            }
        }

        ErrorDetailSummaryItem(
            modifier,
            detailHeaderModifier,
            errorGroupSummary,
            errorOccurrenceDetail,
            onShareCallback,
            {
                // The logs slot shows the entity guid and hands that same guid to onOpenLogs when
                // tapped.
                BasicText(
                    text = entityGuid,
                    modifier = Modifier.clickable { onOpenLogs(entityGuid) }
                )
            },
            { stackTraceView(groupSource, screenContent) }
        )
    }
}
