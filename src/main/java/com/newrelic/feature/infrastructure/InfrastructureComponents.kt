@file:OptIn(ExperimentalMaterial3Api::class)

package com.newrelic.feature.infrastructure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.capture.ClickAction
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.button.VerticalIconSegmentedButton
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.nrqlFilterChipRowWithFilterButton
import com.newrelic.core.ui.groupby.GroupBySearchableList
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.domain.infrastructure.model.InfraScreenName
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import controls.SegmentedButtonItem
import ui.controls.VerticalSegmentedButtonData
import errors.ErrorSink
import icons.IconName
import icons.iconFor
import kotlinx.coroutines.launch
import spacing.VerticalSpacer
import infrastructure.InfraTableData
import uistate.InfraErrorState
import uistate.InfraGroupByState
import uistate.InfraLoadingState
import uistate.InfraNetworkUiState
import uistate.InfraSuccessState

@Composable
public fun ChartsContent(modifier: Modifier, uiState: InfraSuccessState, errorSink: ErrorSink, pullTorefresh: () -> Unit, timeList: NRTime, listState: LazyListState, pullToRefreshState: PullToRefreshState) {
    InfraListChartsContent(modifier, timeList, uiState.charts, errorSink, pullTorefresh, listState, pullToRefreshState)
}

@Composable
public fun InfraDetailControlPanel(name: InfraScreenName, state: SheetState, timeList: NRTime, loadQuery: (FilterItem) -> Unit, filterItemList: List<FilterItem>, setSelectedItem: List<FilterItem>, sloadQueryWithFilter: (List<FilterItem>, List<FilterItem>) -> Unit, sortChangedAction: () -> Unit, timeChanged: (NRTime) -> Unit, groupSelected: (FilterItem) -> Unit, dismiss: () -> Unit, onSelectCamera: (FilterItem) -> Unit, filterBuilderItem: FilterItem, clickAction: ClickAction, isChart: Boolean, map: (@Composable () -> Unit)?) {
    val coroutineScope = rememberCoroutineScope()
    val title = stringResource(2131886617)
    // Charts have no filter selection, so the callback is left out for them
    val onSelect: ((List<FilterItem>, List<FilterItem>) -> Unit)? = if (isChart) null else { selected, applied ->
        coroutineScope.launch { state.hide() }
        sloadQueryWithFilter(selected, applied)
    }
    val onSortChanged: (() -> Unit)? = if (!isChart) {
        {
            coroutineScope.launch { state.hide() }
            sortChangedAction()
        }
    } else {
        null
    }
    // Sections are shown in this order: local filter, filter builder, then the optional map. A
    // null map renders an empty section.
    val sections = listOf(
        ComposableData {
            InfraLocalFilter(Modifier, dismiss, setSelectedItem, onSelectCamera, name.toString())
        },
        ComposableData {
            FilterBuilderRow(filterBuilderItem) { item ->
                coroutineScope.launch { state.hide() }
                groupSelected(item)
            }
        },
        ComposableData {
            map?.invoke()
        },
    )
    controlPanel(
        ControlPanelData(
            filterItemList,
            title,
            onSelect,
            loadQuery,
            timeList,
            { time ->
                coroutineScope.launch { state.hide() }
                timeChanged(time)
            },
            emptyList(),
            sections = sections,
            onSortChanged = onSortChanged,
        )
    )
}

@Composable
public fun InfraListChartsContent(modifier: Modifier, timeList: NRTime, charts: Map<String, Any>?, errorSink: ErrorSink, retry: () -> Unit, chartToScroll: LazyListState, pullToRefreshState: PullToRefreshState) {
    val hasToLoad = emptyList<String>()
    // Null and empty maps are both treated as no data, and that path has no pull-to-refresh.
    if (!charts.isNullOrEmpty()) {
        PullToRefreshLayout(state = pullToRefreshState, onRefresh = { retry() }) {
            ChartsList(chartToScroll, charts, modifier, timeList, hasToLoad, errorSink)
        }
    } else {
        LoadingScreen(state = LoadingScreenState.EMPTY)
    }
}

@Composable
public fun InfraListTableContent(modifier: Modifier, content: InfraTableData?, onColumnClick: (Int) -> Unit, onColumnResize: (Int) -> Unit, onTitleClick: (Int) -> Unit, onScroll: (Int) -> Unit) {
    // The table needs content with both headers and rows. A null, header-less or row-less table
    // falls back to the empty screen.
    if (content != null && !content.headers.isNullOrEmpty() && !content.rows.isNullOrEmpty()) {
        InfraTableViz(content, Modifier.background(MaterialTheme.colorScheme.background).fillMaxWidth().padding(horizontal = 2.dp), onColumnClick, onColumnResize, onTitleClick, onScroll)
    } else {
        val text = stringResource(R.string.no_table_data_available)
        // The first line of the message is shown in bold
        val boldEnd = text.indexOf("\n")
        LoadingScreen(
            state = LoadingScreenState.EMPTY,
            annotatedMessage = AnnotatedString(text, listOf(AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), 0, boldEnd))),
        )
    }
}

@Composable
public fun InfraLocalFilter(modifier: Modifier, onOpenLocalFilterSheet: () -> Unit, activeFilterList: List<FilterItem>, onLocalFilterCallback: (FilterItem) -> Unit, filterButtonText: String) {
    VerticalSpacer(4, Modifier.fillMaxWidth())
    // With no active filters only the plain button is shown. Otherwise each chip can be removed,
    // and removing one passes that item to the callback.
    if (activeFilterList.isEmpty()) {
        NavigateButton(Modifier, filterButtonText, contentDescription = "display filter builder", onClick = { onOpenLocalFilterSheet() })
    } else {
        nrqlFilterChipRowWithFilterButton(Modifier.fillMaxWidth(), onOpenLocalFilterSheet, activeFilterList, showFilterButton = true, onRemoveFilter = { onLocalFilterCallback(it) })
    }
}

@Composable
public fun TableAndChartScreen(modifier: Modifier, name: InfraScreenName, uiState: InfraNetworkUiState, modalState: SheetState, timeList: NRTime, loader: (FilterItem) -> Unit, sortedPairedList: List<FilterItem>, setSelectedItem: List<FilterItem>, sitetSelectedItem: (Int) -> Unit, selectListToLoadQueyWithFilter: (List<FilterItem>, List<FilterItem>) -> Unit, searchQueryWithFilter: (List<FilterItem>, List<FilterItem>) -> Unit, errorSink: ErrorSink, onSelectCamera: (NRTime) -> Unit, timeChanged: (FilterItem) -> Unit, openGroupbyPanel: () -> Unit, groupBySelected: (FilterItem) -> Unit, filterBuilderItem: FilterItem, dismiss: () -> Unit, clickAction: ClickAction, onColumnClick: (Int) -> Unit, onColumnResize: (Int) -> Unit, onTitleClick: (Int) -> Unit, onScroll: (Int) -> Unit, isChart: Boolean = false, listToLoadQuery: (@Composable () -> Unit)? = null) {
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()
    Column(Modifier.fillMaxSize()) {
        // The sheet is only composed while visible; dismissing it hides it through the same state.
        if (modalState.isVisible) {
            ModalBottomSheet(
                onDismissRequest = { coroutineScope.launch { modalState.hide() } },
                sheetState = modalState,
                tonalElevation = 2.dp,
            ) {
                // Arguments are positional. The sort-change slot reruns searchQueryWithFilter with
                // the current list and selection rather than values from the panel.
                InfraDetailControlPanel(
                    name,
                    modalState,
                    timeList,
                    loader,
                    sortedPairedList,
                    setSelectedItem,
                    selectListToLoadQueyWithFilter,
                    { searchQueryWithFilter(sortedPairedList, setSelectedItem) },
                    onSelectCamera,
                    timeChanged,
                    openGroupbyPanel,
                    groupBySelected,
                    filterBuilderItem,
                    clickAction,
                    isChart,
                    listToLoadQuery,
                )
            }
        }
        // Any other state type renders nothing below the sheet.
        when (uiState) {
            is InfraErrorState -> {
                LoadingScreen(state = LoadingScreenState.ERROR, message = uiState.errorMessage, onRetry = uiState.onRetry)
            }
            is InfraLoadingState -> {
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            is InfraSuccessState -> {
                // Keyed to nothing, so the initial selection comes from the first success state
                // only. Later changes to isTable do not reset it; only the click handler below
                // changes it.
                val segments = remember {
                    mutableStateListOf(
                        SegmentedButtonItem("Table", iconFor(IconName.TABLE), uiState.isTable),
                        SegmentedButtonItem("Chart", iconFor(IconName.CHART), !uiState.isTable),
                    )
                }
                // Page 0 shows the table, page 1 the charts
                val pagerState = rememberPagerState(if (!uiState.isTable) 1 else 0)
                Box(Modifier.fillMaxSize()) {
                    // The pager sits at zIndex 1 and the segmented button at 2, so the button
                    // always draws over the pages.
                    HorizontalPager(count = 2, modifier = Modifier.zIndex(1f), state = pagerState, verticalAlignment = Alignment.Top) { page ->
                        if (page == 0) {
                            TableContent(modifier, uiState, onColumnClick, onColumnResize, onTitleClick, onScroll)
                        } else {
                            ChartsContent(modifier, uiState, errorSink, dismiss, timeList, state, pullToRefreshState)
                        }
                    }
                    // Runs each time a new success state arrives, so the pull-to-refresh indicator
                    // stops once fresh data is shown. Without it the indicator keeps spinning
                    // after a refresh.
                    LaunchedEffect(uiState) {
                        pullToRefreshState.endRefresh()
                    }
                    VerticalIconSegmentedButton(
                        Modifier.zIndex(2f).align(Alignment.BottomEnd).padding(8.dp),
                        VerticalSegmentedButtonData(segments) { index ->
                            for (i in segments.indices) {
                                segments[i] = segments[i].copy(selected = i == index)
                            }
                            // The selection is stored before the pager scrolls, and the scroll is
                            // launched so the click handler returns without waiting for the
                            // animation.
                            sitetSelectedItem(index)
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                    )
                }
            }
            is InfraGroupByState -> {
                // Group-by clicks go straight to clickAction; the second callback does nothing
                // here.
                GroupBySearchableList(uiState.groupByItems, { clickAction.onClick(it) }, {})
            }
            else -> Unit
        }
    }
}

@Composable
public fun TableContent(modifier: Modifier, uiState: InfraSuccessState, onColumnClick: (Int) -> Unit, onColumnResize: (Int) -> Unit, onTitleClick: (Int) -> Unit, getContent: (Int) -> Unit) {
    InfraListTableContent(modifier, uiState.tableData, onColumnClick, onColumnResize, onTitleClick, getContent)
}
