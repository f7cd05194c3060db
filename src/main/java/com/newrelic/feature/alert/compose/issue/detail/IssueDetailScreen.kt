/*
 * Shows the detail screen for one alert issue. IssueDetailRoute registers analytics tracking for
 * the screen's lifecycle, reads the view model's current UI state and tab titles, and passes them
 * to IssueDetailScreen along with the view model's methods. IssueDetailScreen draws a top bar with
 * a close icon and a share action, then a tab row kept in step with a horizontal pager. Each pager
 * page is drawn by IssueDetailTabContent for that page index.
 */
package com.newrelic.feature.alert.compose.issue.detail

import analytics.AnalyticsEvents
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.alert.R
import app.icons.Icons2 as TopBarIcons
import kotlinx.coroutines.launch
import app.topbar.NrTabData
import app.tabs.TabState

@Composable
fun IssueDetailRoute(
    onBack: () -> Unit,
    model: IssueDetailViewModel = hiltViewModel(),
    pageContent: (guid: String, entityType: String) -> Unit,
    onPageAction: (incidentId: String) -> Unit,
) {
    // The appear and disappear events are passed as the resume and pause trackers, and both are
    // tagged with the issues workflow.
    lifecycleListener(
        onResumeTracker = AnalyticsEvents.ALERTS_ISSUE_DETAIL_APPEAR,
        onPauseTracker = AnalyticsEvents.ALERTS_ISSUE_DETAIL_DISAPPEAR,
        workflow = Workflow.ISSUES,
    )

    val state = model.uiState.value
    val tabs = model.tabTitlesState.value

    // The view model's methods are passed as function references, so IssueDetailScreen never
    // touches the view model and can be shown with any state and callbacks. Only onBack,
    // pageContent and onPageAction come from the caller.
    IssueDetailScreen(
        state = state,
        tabs = tabs,
        onClose = model::onClose,
        onAck = model::onAck,
        onUnAck = model::onUnAck,
        onBack = onBack,
        onSwitchTab = model::onSwitchTab,
        onShare = model::getShareIntent,
        pageContent = pageContent,
        onPageAction = onPageAction
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun IssueDetailScreen(
    state: IssueDetailUiState,
    tabs: TabState,
    onClose: suspend () -> Boolean,
    onAck: suspend () -> Boolean,
    onUnAck: suspend () -> Boolean,
    onBack: () -> Unit,
    onSwitchTab: (position: Int) -> Unit,
    onShare: suspend () -> Intent?,
    pageContent: (guid: String, entityType: String) -> Unit,
    onPageAction: (incidentId: String) -> Unit
) {
    Column {

        // The close icon navigates back through onBack. The share action gets the suspend onShare,
        // which may return no Intent.
        nrTopAppBar(
            title = stringResource(R.string.issue_detail_title),
            icon = TopBarIcons.close,
            iconDescription = stringResource(R.string.close),
            content = {
                with(IssueDetailScreenShareAction(onShare = onShare)) { invoke() }
            },
            onNavigate = { onBack() },
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The remembered pager state outlives recompositions, and its currentPage decides both
            // which tab is marked selected and which index the tab row gets.
            val pagerState = rememberPagerState()
            val coroutineScope = rememberCoroutineScope()
            // Each title resource id becomes one tab. For example, with three titles and
            // currentPage 1, only the tab at index 1 is selected. Clicking index 2 calls
            // onSwitchTab(2), then starts a coroutine, because animateScrollToPage suspends. Only
            // clicks call onSwitchTab; swiping the pager does not.
            val tabData = tabs.titles.mapIndexed { index, title ->
                NrTabData(label = stringResource(id = title), selected = pagerState.currentPage == index, onClick = {
                    onSwitchTab(index)
                    coroutineScope.launch { pagerState.animateScrollToPage(index) }
                })
            }
            nrTabRow(pagerState.currentPage, tabData)
            // The page count comes from the tab list, so pages and tabs match one to one. The page
            // index goes to IssueDetailTabContent, which gets the same state and callbacks on
            // every page.
            HorizontalPager(
                count = tabData.count(),
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                with(
                    IssueDetailTabContent(
                        uiState = state,
                        onClose = onClose,
                        onAck = onAck,
                        onUnAck = onUnAck,
                        content = pageContent,
                        onIncidentSelect = onPageAction
                    )
                ) { invoke(page) }
            }
        }
    }
}
