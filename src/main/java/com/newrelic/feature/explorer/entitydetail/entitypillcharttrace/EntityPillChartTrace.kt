package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.errors.model.AlertableEntityTopBarData
import app.icons.Icons2
import app.lifecycle.ComposableData
import app.state2.ApmEntityDatabasesUiState
import app.topbar.NrTabData
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.gson.Gson
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfigTabType
import com.newrelic.domain.entity.ui.model.EntityTraceItem
import com.newrelic.domain.entity.ui.provider.GroupBy
import kotlinx.coroutines.launch

object EntityPillChartTrace {

    /**
     * A pill, chart and trace screen: the top bar, one tab per config tab and a pager of the tabs'
     * pages. A pill tap opens the pill's detail, a chart tap its viz detail, a trace tap the trace.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalPagerApi::class)
    @Composable
    fun Screen(
        config: EntityPillChartTraceConfig?,
        state: ApmEntityDatabasesUiState,
        topBarData: AlertableEntityTopBarData,
        onClickRow: (String) -> Unit,
        onClickTraceRow: (String, String, String) -> Unit,
        onClickMoreDetail: (String, String, String) -> Unit,
        onClickMoreTracesDetail: (String, String, String, String, String, String) -> Unit,
        onSwitchTab: (Int) -> Unit,
        onSortByChanged: (String) -> Unit,
        onShowGroupBy: () -> Unit,
        onGroupBySelected: (GroupBy?) -> Unit,
        onBack: () -> Unit,
        contentHeader: List<ComposableData>? = null,
    ) {
        // With skipPartiallyExpanded set to false, the sheet can rest half-open.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        // Everything remembered below this return exists only once config is non-null, so that
        // state starts fresh each time config goes from null to a value; sheetState is created
        // above it and survives the loading phase.
        if (config == null) {
            LoadingScreen(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                LoadingScreenState.LOADING
            )
            return
        }

        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val showGroupBy = remember { mutableStateOf(false) }
        // The entity guid is the config's title; the time goes on as the JSON the routes read back.
        val time = Gson().toJson(state.time)
        // The pill row callback is bound to the entity and time of the current composition; the pill
        // (a transaction name may hold slashes) is encoded to stay one path segment.
        val pillCallback: (String) -> Unit = { pill -> onClickMoreDetail(config.title, Uri.encode(pill), time) }

        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).then(Modifier)
        ) {
            Column(Modifier.fillMaxSize()) {
                nrTopAppActionBar(
                    title = topBarData.title,
                    subtitle = topBarData.subTitle,
                    content = {
                        // The group-by button shows the selected group (or the config's label) and
                        // opens the sheet; the options load when it opens.
                        if (config.groupByQuery != null) {
                            IconButton(onClick = {
                                onShowGroupBy()
                                showGroupBy.value = true
                            }) {
                                Text(text = state.groupByData.selectedGroup?.getLabel() ?: config.getGroupByLabel().orEmpty())
                            }
                        }
                        // The sort button lists the config's sort options with the current one marked.
                        if (config.sortByOptions.isNotEmpty()) {
                            MoreTracesSortByButton(state.groupByData.sortBy?.key.orEmpty(), config.sortByOptions.map { it.key }, onSortByChanged)
                        }
                    },
                    icon = Icons2.back,
                    onNavigate = onBack,
                    navigationContentDescription = stringResource(R.string.NR_BACK_NAVIGATION)
                )
                contentHeader?.forEach { it.composable() }
                nrTabRow(
                    pagerState.currentPage,
                    state.tabs.mapIndexed { index, label ->
                        NrTabData(label = label, selected = pagerState.currentPage == index, onClick = {
                            // The view model loads the tab at tap time, before the scroll animation
                            // starts.
                            onSwitchTab(index)
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        })
                    }
                )
                // The page count comes from config.tabs, while the tab row is built from
                // state.tabs.
                HorizontalPager(
                    count = config.tabs.size,
                    state = pagerState,
                    verticalAlignment = Alignment.Top
                ) { page ->
                    when (config.tabs[page].type) {
                        EntityPillChartTraceConfigTabType.Pill -> PillTab(state.pillLoadingState, pillCallback)
                        EntityPillChartTraceConfigTabType.Chart -> ChartsTab(
                            state.chartLoadingState,
                            state.time,
                            { widget -> onClickMoreTracesDetail(config.title, widget.widgetId, time, config.templateName, config.typeName, "") },
                            config.typeName,
                            config.domain,
                            config.feature,
                            null,
                        )
                        EntityPillChartTraceConfigTabType.Instance -> InstancesTab(state.instanceLoadingState) { item: EntityTraceItem ->
                            onClickTraceRow(config.title, item.id ?: item.key, Gson().toJson(item.traceNrqlFilterSet))
                        }
                    }
                }
            }

            // The sheet is composed only while open; a group tap selects it and closes the sheet.
            if (showGroupBy.value) {
                ModalBottomSheet(
                    onDismissRequest = { showGroupBy.value = false },
                    sheetState = sheetState,
                    tonalElevation = 2.dp
                ) {
                    if (state.groupByData.isLoading) {
                        LoadingScreen(state = LoadingScreenState.LOADING)
                    }
                    state.groupByData.groups.forEach { group ->
                        Text(
                            text = group.getLabel(),
                            modifier = Modifier.fillMaxWidth().clickable {
                                showGroupBy.value = false
                                onGroupBySelected(group)
                            }.padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}
