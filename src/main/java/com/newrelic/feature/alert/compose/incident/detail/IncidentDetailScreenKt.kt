/*
 * Shows the incident detail screen: a top app bar, a row of tabs and a horizontal pager whose
 * pages are drawn per index. The route composable logs appear and disappear analytics events for
 * the incidents workflow. It reads the current value of each view-model state and passes those
 * values, together with navigation callbacks, down to the screen. Tab clicks first notify the view
 * model through the switch-tab function and then animate the pager to the chosen page. Swiping is
 * disabled, so tab clicks are the only way to change pages.
 */
package com.newrelic.feature.alert.compose.incident.detail

import android.content.Intent
import app.chart.TabState
import app.icons.Icons2
import app.topbar.NrTabData
import analytics.AnalyticsEvents
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.ExpandableCardData
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.reflect.KFunction1
import kotlinx.coroutines.launch

@Composable
fun IncidentDetailRoute(
    onBack: () -> Unit,
    onShare: (String, String?) -> Unit,
    model: IncidentDetailViewModel = hiltViewModel(),
    onItemClick: (String) -> Unit,
    onCardAction: (String, String) -> Unit,
) {

    // Ties the appear and disappear analytics events to this screen's lifecycle under the
    // incidents workflow.
    lifecycleListener(
        AnalyticsEvents.ALERTS_INCIDENT_DETAIL_APPEAR,
        AnalyticsEvents.ALERTS_INCIDENT_DETAIL_DISAPPEAR, Workflow.INCIDENTS
    )

    // Each state argument is the value read at composition time. The share-intent and tab-switch
    // callbacks are passed as references to the model's own functions.
    IncidentDetailScreen(
        onNavigateUp = onBack,
        onSwitchTab = model::onSwitchTab,
        uiState = model.overviewTabUiState.value,
        attributeCardState = model.attributeCardState.value,
        attributeCharts = model.attributeCharts.value,
        onShare = onShare,
        getShareIntent = model::getShareIntent,
        errorsCardState = model.errorsCardState.value,
        errorsCharts = model.errorsCharts.value,
        tabsState = model.tabsState.value,
        onItemClick = onItemClick,
        onCardAction = onCardAction
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun IncidentDetailScreen(
    onNavigateUp: () -> Unit,
    tabsState: TabState,
    onSwitchTab: KFunction1<Int, Unit>,
    uiState: UiState,
    attributeCardState: ExpandableCardData,
    attributeCharts: List<*>,
    errorsCardState: ExpandableCardData,
    errorsCharts: List<*>,
    getShareIntent: suspend () -> Intent?,
    onShare: (String, String?) -> Unit,
    onItemClick: (String) -> Unit,
    onCardAction: (String, String) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        nrTopAppBar(
            title = stringResource(id = R.string.ui_incident_detail),
            icon = Icons2.Back,
            iconDescription = stringResource(id = R.string.ui_back),
            content = {
                IncidentDetailScreenTitleBar(getShareIntent)(this)
            },
            onNavigate = remember(onNavigateUp) {
                { onNavigateUp() }
            }
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The pager always starts on the first page. It is not synced to the view model's tab
            // state when first shown.
            val pagerState = rememberPagerState(initialPage = 0)
            val scope = rememberCoroutineScope()
            val currentPage = pagerState.currentPage

            // Each title is a string resource id. A tab counts as selected when its index equals
            // the pager's current page, so selection tracks the pager and not the view model.
            val tabs = tabsState.titles.mapIndexed { tabIndex, titleId ->
                NrTabData(
                    label = stringResource(id = titleId),
                    selected = pagerState.currentPage == tabIndex,
                    onClick = {
                        onSwitchTab(tabIndex)
                        scope.launch { pagerState.animateScrollToPage(tabIndex) }
                    }
                )
            }

            nrTabRow(
                selectedTabIndex = currentPage,
                tabs = tabs
            )
            // The page count matches the number of tab titles. With user scrolling off, only the
            // tab click handler above moves between pages.
            HorizontalPager(
                count = tabsState.titles.size,
                state = pagerState,
                verticalAlignment = Alignment.Top,
                userScrollEnabled = false
            ) { page ->
                IncidentDetailScreenTabContent(
                    uiState = uiState,
                    analysisContent = onShare,
                    onTabSelected = onItemClick,
                    overviewContent = onCardAction,
                    firstCardData = attributeCardState,
                    firstCardItems = attributeCharts,
                    secondCardData = errorsCardState,
                    secondCardItems = errorsCharts
                )(this, page)
            }
        }
    }
}
