/*
 * Renders one pill's detail as a top bar, a tab row and a horizontal pager, and shows a loading
 * screen until a pill config is present. A tab tap first reports its index through onPageChanged
 * and then animates the pager to that page. Each page works out from hasCharts and isTabEnabled
 * whether it shows the charts tab, the instances tab or nothing. Chart taps pass the time window
 * as JSON, and trace taps pass the row's id (or key) and its filter set as JSON.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.domain.entity.ui.model.EntityTraceItem
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.ChartsTab
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.InstancesTab
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.MoreTracesSortByButton
import app.icons.Icons2
import app.errors.model.AlertableEntityTopBarData
import app.errors.model.DetailScreenConfig
import app.state2.ApmEntityDatabasesUiState
import app.state2.InstancesLoadedState
import app.topbar.NrTabData
import kotlinx.coroutines.launch

/**
 * One pill's detail: its charts and its traces, one tab each. A chart tap opens its viz detail, a
 * trace tap the trace; the sort button picks the traces' key.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PillDetailScreen(
    pillState: DetailScreenConfig?,
    screenData: ApmEntityDatabasesUiState,
    pillInfo: AlertableEntityTopBarData,
    onClickRow: (String) -> Unit,
    onClickTraceRow: (String, String, String) -> Unit,
    onClickViz: (String, String, String, String, String, String) -> Unit,
    onPageChanged: (index: Int) -> Unit,
    onSelectInstance: (String) -> Unit,
    onBack: () -> Unit
) {
    // With no config, only the loading screen is drawn and the pager state and scope below are
    // never remembered.
    if (pillState == null) {
        LoadingScreen(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            LoadingScreenState.LOADING
        )
        return
    }

    // The pager always starts on page 0, whatever index was last reported through onPageChanged.
    val pagerState = rememberPagerState(0)
    // The scope lives as long as this composition and runs the tab row's animated page scrolls
    // outside the click handler.
    val coroutineScope = rememberCoroutineScope()
    // The time is serialized again on every recomposition, and the same string is passed to every
    // chart tap on this screen.
    val time = Gson().toJson(screenData.time)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .then(Modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxSize()
        ) {
            nrTopAppActionBar(
                title = pillInfo.title,
                subtitle = pillInfo.subTitle,
                content = {
                    if (pillState.isTabEnabled(pagerState.currentPage) && pillState.traces.isNotEmpty()) {
                        // The selected key is only known once the instances have loaded.
                        val loadedState = screenData.instanceLoadingState as? InstancesLoadedState
                        // Until instances load, the selected key is an empty string, and trace
                        // entries that are not Strings are dropped from the sort choices.
                        MoreTracesSortByButton(loadedState?.instanceGuid ?: "", pillState.traces.filterIsInstance<String>(), onSelectInstance)
                    }
                },
                icon = Icons2.back,
                onNavigate = onBack,
                navigationContentDescription = stringResource(R.string.NR_BACK_NAVIGATION)
            )
            // A tab is marked selected when its index equals the current page. A tap reports the
            // index at once; the pager scroll runs later in the scope.
            nrTabRow(pagerState.currentPage, screenData.tabs.mapIndexed { index, title ->
                NrTabData(
                    label = title,
                    selected = pagerState.currentPage == index,
                    onClick = {
                        onPageChanged(index)
                        coroutineScope.launch { pagerState.animateScrollToPage(index, 0.0f) }
                    }
                )
            })
            // The page count comes from pillState.getTabs(), while the tab row above is built from
            // screenData.tabs.
            HorizontalPager(
                count = pillState.getTabs().size,
                state = pagerState,
                verticalAlignment = Alignment.Top,
            ) { page ->
                val showCharts = if (page == 0) pillState.hasCharts() else page == 1 && !pillState.hasCharts()
                // The charts page moves with hasCharts. With charts, page 0 shows charts. Without
                // charts, page 1 shows charts and page 0 falls through to the isTabEnabled check.
                if (showCharts) {
                    // From the tapped widget only widgetId is forwarded. A missing chart template
                    // becomes an empty string, and the last viz argument is always empty.
                    ChartsTab(
                        screenData.chartLoadingState,
                        screenData.time,
                        { widget -> onClickViz(pillState.name, widget.widgetId, time, pillState.chartTemplate.orEmpty(), pillState.title, "") },
                        pillState.title,
                        pillState.category,
                        pillState.querySource,
                        null,
                    )
                } else if (pillState.isTabEnabled(page)) {
                    // A trace with a null id is reported by its key, and its NRQL filter set is
                    // passed on as JSON.
                    InstancesTab(screenData.instanceLoadingState) { item: EntityTraceItem ->
                        onClickTraceRow(pillState.name, item.id ?: item.key, Gson().toJson(item.traceNrqlFilterSet))
                    }
                }
            }
        }
    }
}
