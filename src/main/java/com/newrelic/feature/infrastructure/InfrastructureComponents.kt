/*
 * Renders an infrastructure screen that shows either a table or grouped charts, with a
 * bottom-sheet control panel for filters, time, sorting and grouping. TableAndChartScreen is the
 * entry point: it picks a view from the type of uiState, and on success pages between TableContent
 * and ChartsContent. Those two unwrap the success state and pass it to InfraListTableContent and
 * InfraListChartsContent. While the sheet is visible it hosts InfraDetailControlPanel, whose first
 * section is InfraLocalFilter. The sheet, list and pull-to-refresh states are created once in
 * TableAndChartScreen and passed down, so the panel hides the same sheet the screen shows and the
 * chart list's scroll state lives above the pager.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.newrelic.feature.infrastructure

import androidx.compose.foundation.ExperimentalFoundationApi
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
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.button.VerticalIconSegmentedButton
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.NrqlFilterChipRowWithFilterButton
import com.newrelic.core.ui.groupby.GroupBySearchableList
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.domain.infrastructure.model.InfraScreenName
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import ui.controls.Item
import ui.controls.VerticalSegmentedButtonData
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TableChart
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfraRowHeaderWithFacet
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import com.newrelic.core.ext.capitalizingFirstLetter
import com.newrelic.core.visualization.ui.InfrastructureVisualizationCard
import java.util.Locale
import kotlinx.coroutines.launch
import spacing.VerticalSpace
import infrastructure.InfraTableData
import uistate.InfraErrorState
import uistate.InfraGroupByState
import uistate.InfraLoadingState
import uistate.InfraNetworkUiState
import uistate.InfraSuccessState

/**
 * Passes uiState.charts on with the caller's list and pull-to-refresh states unchanged, and
 * pullTorefresh becomes the chart list's refresh action.
 */
@Composable
public fun ChartsContent(modifier: Modifier, uiState: InfraSuccessState, errorSink: (String, String, String, String) -> Unit, pullTorefresh: () -> Unit, timeList: NRTime, listState: LazyListState, pullToRefreshState: PullToRefreshState) {
    InfraListChartsContent(modifier, timeList, uiState.charts, errorSink, pullTorefresh, listState, pullToRefreshState)
}

@Composable
public fun InfraDetailControlPanel(name: InfraScreenName, state: SheetState, timeList: NRTime, loadQuery: (NrqlFilter) -> Unit, filterItemList: List<NrqlFilter>, setSelectedItem: List<NrqlFilter>, sloadQueryWithFilter: (String, String) -> Unit, sortChangedAction: () -> Unit, timeChanged: (String) -> Unit, groupSelected: (String) -> Unit, dismiss: () -> Unit, onSelectCamera: (NrqlFilter) -> Unit, filterBuilderItem: FilterItem, clickAction: (FilterItem) -> Unit, isChart: Boolean, map: (@Composable () -> Unit)?) {
    // SheetState.hide() is a suspend call, so every panel action launches it in this
    // composition-scoped coroutine scope and then runs its callback at once, without waiting for
    // the sheet animation to finish.
    val coroutineScope = rememberCoroutineScope()
    // The title is looked up through a raw resource id rather than an R.string reference.
    val title = stringResource(2131886617)
    // The global filter button opens the filter editor of the "Infra_Global" filters
    val onSelect: () -> Unit = {
        coroutineScope.launch { state.hide() }
        sloadQueryWithFilter("Infra_Global", "")
    }
    // This handler is passed as navigateToSavedViews below, so the saved-views entry closes the
    // sheet before running sortChangedAction.
    val onSortChanged: () -> Unit = {
        coroutineScope.launch { state.hide() }
        sortChangedAction()
    }
    // Lowercasing with Locale.ROOT keeps the title independent of the device language, so a
    // Turkish locale, for example, does not change how "I" is lowercased.
    val localTitle = stringResource(R.string.infra_detail_hosts_screen_title, name.displayName.lowercase(Locale.ROOT))
    // Sections are shown in this order: local filter, group by, then the optional map. A
    // null map renders an empty section.
    val sections = listOf(
        ComposableData {
            // The dismiss value is what InfraLocalFilter calls to open its filter sheet, and
            // onSelectCamera receives each chip the user removes.
            InfraLocalFilter(Modifier, dismiss, setSelectedItem, onSelectCamera, localTitle)
        },
        ComposableData {
            // With a label of "host", the button reads "Group by : host" and gets the label "host
            // button".
            NavigateButton(Modifier, "Group by : " + filterBuilderItem.label, label = filterBuilderItem.label + " button") {
                // The sheet is hidden first, then groupSelected receives the same label shown on
                // the button.
                coroutineScope.launch { state.hide() }
                groupSelected(filterBuilderItem.label)
            }
        },
        ComposableData {
            map?.invoke()
        },
    )
    // The empty list fills the positional slot after the time callback, and the local sections are
    // appended as extra controls.
    controlPanel(
        ControlPanelData(
            filterItemList,
            title,
            onSelect,
            loadQuery,
            timeList,
            { time ->
                coroutineScope.launch { state.hide() }
                // Like the other panel actions, a time change hides the sheet before it is passed
                // on, so picking a time also closes the panel.
                timeChanged(time)
            },
            emptyList(),
            localComposableControls = sections,
            navigateToSavedViews = onSortChanged,
        )
    )
}

@Composable
public fun InfraListChartsContent(modifier: Modifier, timeList: NRTime, charts: Map<String, List<Widget>>?, errorSink: (String, String, String, String) -> Unit, retry: () -> Unit, chartToScroll: LazyListState, pullToRefreshState: PullToRefreshState) {
    // No filters are loaded here, so every chart card receives the same empty list.
    val hasToLoad = emptyList<NrqlFilter>()
    // A null map and an empty map both lead to the empty screen, so a group with no widgets only
    // appears when some other group key exists.
    if (!charts.isNullOrEmpty()) {
        // A pull gesture calls retry. TableAndChartScreen hides the indicator again when a new
        // uiState arrives.
        PullToRefreshLayout(state = pullToRefreshState, onRefresh = { retry() }) {
            ChartsList(chartToScroll, charts, modifier, timeList, hasToLoad, errorSink)
        }
    } else {
        LoadingScreen(state = LoadingScreenState.EMPTY)
    }
}

@Composable
public fun InfraListTableContent(modifier: Modifier, content: InfraTableData?, onColumnClick: (AlertableEntity?) -> Unit, onColumnResize: (InfraRowHeaderWithFacet) -> Unit, onTitleClick: (AlertableEntity) -> Unit, onScroll: (InfraTableData) -> Unit) {
    // All three checks must pass: content must be non-null, and both headers and rows must be
    // non-empty. Otherwise the empty-data message is shown.
    if (content != null && !content.headers.isNullOrEmpty() && !content.rows.isNullOrEmpty()) {
        // It uses the same background, full width and 2dp horizontal padding as the chart list, so
        // both pages line up.
        InfraTableViz(content, Modifier.background(MaterialTheme.colorScheme.background).fillMaxWidth().padding(horizontal = 2.dp), onColumnClick, onTitleClick, onColumnResize, onScroll)
    } else {
        val text = stringResource(R.string.no_table_data_available)
        // The first line of the message is shown in bold
        val boldEnd = text.indexOf("\n")
        LoadingScreen(
            state = LoadingScreenState.EMPTY,
            emptyAnnotated = AnnotatedString(text, listOf(AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), 0, boldEnd))),
        )
    }
}

@Composable
public fun InfraLocalFilter(modifier: Modifier, onOpenLocalFilterSheet: () -> Unit, activeFilterList: List<NrqlFilter>, onLocalFilterCallback: (NrqlFilter) -> Unit, filterButtonText: String) {
    // The 4dp gap comes before both variants, so the section's spacing does not depend on whether
    // filters are active.
    VerticalSpace(4.dp, Modifier.fillMaxWidth())
    // With no active filters, only a button that opens the filter sheet is shown.
    if (activeFilterList.isEmpty()) {
        NavigateButton(Modifier, filterButtonText, label = "display filter builder", onClick = { onOpenLocalFilterSheet() })
    } else {
        // With active filters, the chip row keeps its own filter button and reports each removed
        // chip through onLocalFilterCallback.
        NrqlFilterChipRowWithFilterButton(Modifier.fillMaxWidth(), onOpenLocalFilterSheet, activeFilterList, onRemove = { onLocalFilterCallback(it) })
    }
}

@Composable
public fun TableAndChartScreen(modifier: Modifier, name: InfraScreenName, uiState: InfraNetworkUiState, modalState: SheetState, timeList: NRTime, loader: (NrqlFilter) -> Unit, sortedPairedList: List<NrqlFilter>, setSelectedItem: List<NrqlFilter>, sitetSelectedItem: (Int) -> Unit, selectListToLoadQueyWithFilter: (String, String) -> Unit, searchQueryWithFilter: (String, String) -> Unit, errorSink: (String, String, String, String) -> Unit, onSelectCamera: (String) -> Unit, timeChanged: (String) -> Unit, openGroupbyPanel: () -> Unit, groupBySelected: (NrqlFilter) -> Unit, filterBuilderItem: FilterItem, dismiss: () -> Unit, clickAction: (FilterItem) -> Unit, onColumnClick: (AlertableEntity?) -> Unit, onColumnResize: (InfraRowHeaderWithFacet) -> Unit, onTitleClick: (AlertableEntity) -> Unit, onScroll: (InfraTableData) -> Unit, isChart: Boolean = false, listToLoadQuery: (@Composable () -> Unit)? = null) {
    // The chart list state is created here, above the pager, and is passed into ChartsContent each
    // time the chart page is composed.
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()
    Column(Modifier.fillMaxSize()) {
        // The bottom sheet is only composed while the sheet state is visible. A dismiss request
        // hides it through the coroutine scope because hide() suspends.
        if (modalState.isVisible) {
            ModalBottomSheet(
                onDismissRequest = { coroutineScope.launch { modalState.hide() } },
                sheetState = modalState,
                tonalElevation = 2.dp,
            ) {
                // Arguments are positional. The saved-views slot opens searchQueryWithFilter for the
                // "Infra_Global" filters.
                InfraDetailControlPanel(
                    name,
                    modalState,
                    timeList,
                    loader,
                    sortedPairedList,
                    setSelectedItem,
                    selectListToLoadQueyWithFilter,
                    { searchQueryWithFilter("Infra_Global", "") },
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
        // Any other InfraNetworkUiState falls into the else branch, which renders nothing below
        // the sheet.
        when (uiState) {
            is InfraErrorState -> {
                // The error screen shows uiState.errorMessage as its title, and its retry action
                // is uiState.onRetry.
                LoadingScreen(state = LoadingScreenState.ERROR, title = uiState.errorMessage, onRetry = uiState.onRetry)
            }
            is InfraLoadingState -> {
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            is InfraSuccessState -> {
                // remember has no key, so both segments take their selected flag from the first
                // success state composed here, and taps change it afterwards.
                val segments = remember {
                    mutableStateListOf(
                        Item("Table", uiState.isTable, ImageVectorIcon(Icons.Filled.TableChart)),
                        Item("Chart", !uiState.isTable, ImageVectorIcon(Icons2.visualization)),
                    )
                }
                // Page 0 shows the table, page 1 the charts
                val pagerState = rememberPagerState(if (!uiState.isTable) 1 else 0)
                // In this Box the pager draws at z-index 1 and the segmented button at 2, so the
                // button stays clickable above whichever page is showing.
                Box(Modifier.fillMaxSize()) {
                    // There are exactly two pages, and their order matches the segment order:
                    // index 0 is the table and index 1 is the charts.
                    HorizontalPager(count = 2, modifier = Modifier.zIndex(1f), state = pagerState, verticalAlignment = Alignment.Top) { page ->
                        if (page == 0) {
                            TableContent(modifier, uiState, onColumnClick, onColumnResize, onTitleClick, onScroll)
                        } else {
                            // On the chart page, dismiss is passed in the pullTorefresh slot and
                            // becomes the list's refresh action.
                            ChartsContent(modifier, uiState, errorSink, dismiss, timeList, state, pullToRefreshState)
                        }
                    }
                    // The effect restarts on every new uiState instance, so a refreshed success
                    // state retracts the pull indicator that a pull gesture left showing.
                    LaunchedEffect(uiState) {
                        pullToRefreshState.animateToHidden()
                    }
                    // The button sits in the bottom-end corner with 8dp padding, above the pager.
                    VerticalIconSegmentedButton(
                        Modifier.zIndex(2f).align(Alignment.BottomEnd).padding(8.dp),
                        VerticalSegmentedButtonData(segments) { index, _ ->
                            for (i in segments.indices) {
                                // Each segment is replaced with a copy, which updates the state
                                // list. Tapping index 1 on [Table selected, Chart] gives [Table
                                // not selected, Chart selected].
                                segments[i] = segments[i].copy(isSelected = i == index)
                            }
                            // The caller is told the index before the pager starts animating to
                            // the page with the same index.
                            sitetSelectedItem(index)
                            coroutineScope.launch { pagerState.animateScrollToPage(index) }
                        },
                    )
                }
            }
            is InfraGroupByState -> {
                // A tapped group-by item goes to clickAction, and the third argument is an empty
                // lambda, so that callback does nothing.
                GroupBySearchableList(uiState.groupByItems, { clickAction(it) }, {})
            }
            else -> Unit
        }
    }
}

@Composable
public fun TableContent(modifier: Modifier, uiState: InfraSuccessState, onColumnClick: (AlertableEntity?) -> Unit, onColumnResize: (InfraRowHeaderWithFacet) -> Unit, onTitleClick: (AlertableEntity) -> Unit, getContent: (InfraTableData) -> Unit) {
    // getContent is passed in the slot InfraListTableContent names onScroll.
    InfraListTableContent(modifier, uiState.tableData, onColumnClick, onColumnResize, onTitleClick, getContent)
}

/**
 * The chart list inside InfraListChartsContent's pull to refresh: one sticky header per group, a
 * card for each of its widgets, and a trailing spacer item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ChartsList(listState: LazyListState, groups: Map<String, List<Widget>>, modifier: Modifier, time: NRTime, widgets: List<NrqlFilter>, onItemClick: (String, String, String, String) -> Unit) {
    LazyColumn(
        Modifier.background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(horizontal = 2.dp),
        listState,
    ) {
        // One sticky header per group, followed by a card for each of its widgets
        for ((key, value) in groups) {
            // One header per map entry, in the map's iteration order. Its own background keeps
            // pinned headers opaque over the cards that scroll beneath them.
            stickyHeader {
                Column {
                    Text(
                        key.capitalizingFirstLetter(),
                        Modifier.fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.labelLarge
                    )
                    HorizontalDivider()
                }
            }
            // Each widget in the group gets one card, and all of them share the same time, filter
            // list and click sink.
            items(value) { widget ->
                InfrastructureVisualizationCard(modifier, widget, time, widgets, onItemClick)
            }
        }
        // This item is added once, after every group, and receives the LazyListScope.
        item { InfrastructureComponentsLambda1(this) }
    }
}
