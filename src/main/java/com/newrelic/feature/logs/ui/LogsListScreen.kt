/*
 * Builds the Compose UI for the logs list. LogsListRoute gets a view model scoped to the
 * navigation entry and collects its partition, attribute, filter and time flows. It passes plain
 * values and callbacks to LogsListScreen, which adds sheet, scope and refresh state and hands
 * everything to logsListScreenBody. LogsListContent chooses between an empty message and a
 * pull-to-refresh list. ChartTimePicker and LogTimeChip draw the time chips, with the Custom chip
 * at index equal to the preset count, the same index the route's selectCustom writes. LogChart
 * shows a localized log count, an optional custom range and a canvas chart.
 */
package com.newrelic.feature.logs.ui

import analytics.AnalyticsEvents
import com.newrelic.analytics.Workflow
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.domain.logs.LogPartition
import com.newrelic.feature.logs.R
import app.icons.IconResource
import com.newrelic.theme.icon.composableIcon
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import logs.LogsScreenState as LogsListScreenState
import app.chart3.ChartPoint
import com.newrelic.core.nrql.domain.FilterItem as AttributeFilter
import com.newrelic.core.nrql.domain.NrqlFilter as AppliedFilter
import androidx.compose.material3.ExperimentalMaterial3Api
import logs.ShowData
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Wires the view model to the screen. Passing entry as viewModelStoreOwner ties the view model
 * instance to that back-stack entry, so recompositions of this route reuse it.
 */
@Composable
internal fun LogsListRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass? = null,
    drawerEnabled: Boolean = false,
    entry: NavBackStackEntry,
    onOpenFilters: () -> Unit,
    topBarContent: @Composable () -> Unit,
    onClear: () -> Unit,
    onFilter: () -> Unit,
    onCustomSelect: () -> Unit,
    onSortClick: () -> Unit,
    onEntryClick: (String, String) -> Unit
) {
    //define screen flows and remember needed values
    val logsListViewModel =
        hiltViewModel<LogsListViewModel>(viewModelStoreOwner = entry)

    lifecycleListener(
        AnalyticsEvents.LOGS_LIST_APPEAR,
        AnalyticsEvents.LOGS_LIST_DISAPPEAR,
        Workflow.LOGS
    )

    // Assigned on every recomposition, so the view model's field always holds the latest
    // drawerEnabled argument.
    logsListViewModel.drawerEnabled = drawerEnabled
    val uiState = logsListViewModel.uiState
    // Stores the chip index first, then builds a handler with LogsListRouteTimeChange and calls it
    // with the chosen time, so the highlighted chip and the requested range change in the same
    // click.
    val selectChip: (NRTime, Int) -> Unit = { time, index ->
        logsListViewModel.selectedTimeIndex.value = index
        LogsListRouteTimeChange(logsListViewModel)(time)
    }
    // Sets the index to times.size, which ChartTimePicker treats as the Custom chip. For example,
    // with four presets the index becomes 4 and Custom is highlighted. The callback onClear is
    // then invoked.
    val selectCustom: (List<NRTime>) -> Unit = { times ->
        logsListViewModel.selectedTimeIndex.value = times.size
        onClear()
    }
    // Each collector shows its initial value until the flow first emits: no partitions, no
    // attributes, an empty filter map and NRTime.DEFAULT_TIME.
    val partitions = logsListViewModel.partitionStore.flowView.collectAsStateWithLifecycle(emptyList<LogPartition>())
    val attributes = logsListViewModel.attributeStore.filterFlow.collectAsStateWithLifecycle(emptyList())
    val filters =
        logsListViewModel.filterStore.filterFlow.collectAsStateWithLifecycle(mapOf())
    val time = logsListViewModel.timeStore.rangeFlow.collectAsStateWithLifecycle(NRTime.DEFAULT_TIME)

    // Remembered once with no key, so later drawerEnabled arguments update only the view model
    // field, not the value passed to LogsListScreen below.
    val drawerEnabledNr = remember { mutableStateOf(drawerEnabled) }


    // Filters are read from the map under the "Logs_Key" entry, and a missing key yields an empty
    // list.
    LogsListScreen(
        scaffoldState = scaffoldState,
        modifier = Modifier,
        drawerEnabled = drawerEnabledNr.value,
        screenState = uiState.value as LogsListScreenState,
        onClear = onClear,
        onFilter = onFilter,
        onCustomSelect = onCustomSelect,
        onSortClick = onSortClick,
        onTimeSelected = LogsListRouteTimeChange(logsListViewModel),
        onRefresh = logsListViewModel::refreshList,
        onOpenFilters = onOpenFilters,
        onClearAll = logsListViewModel::clearAttributesAndFilters,
        topBarContent = topBarContent,
        onLoadMore = LogsListRouteViewModelCheck(logsListViewModel),
        onSearchChange = logsListViewModel::searchLogs,
        selectedTimeIndex = logsListViewModel.selectedTimeIndex.value,
        selectChipTime = selectChip,
        selectCustomTime = selectCustom,
        partitions = partitions.value as List<LogPartition>,
        attributes = attributes.value,
        filters = filters.value["Logs_Key"] ?: emptyList(),
        time = time.value,
        onShareIntent = logsListViewModel::onGetShareIntent,
        onEntryClick = onEntryClick
    )

}

/**
 * Renders either the empty-state message or the refreshable list of log items, passing the shared
 * callbacks through to logsListItems.
 */
@Composable
fun LogsListContent(
    modifier: Modifier,
    showData: ShowData,
    onTimeSelected: (NRTime) -> Unit,
    topBarContent: @Composable () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    selectedTimeIndex: Int,
    selectChipTime: (NRTime, Int) -> Unit,
    selectCustomTime: (List<NRTime>) -> Unit,
    attributes: List<AttributeFilter>,
    filters: List<AppliedFilter>,
    pullToRefreshState: PullToRefreshState,
    onEntryClick: (String, String) -> Unit
) {
    // The empty message needs both conditions. Empty logs with isLogsInContext false still go to
    // the pull-to-refresh list.
    if (showData.logs.isEmpty() && showData.isLogsInContext) {
        LoadingScreen(
            emptyMessage = stringResource(id = R.string.no_matching_logs_found),
            state = LoadingScreenState.EMPTY
        )
    } else {
        pullToRefresh(
            state = pullToRefreshState,
            onRefresh = onRefresh
        ) {
            logsListItems(
                showData = showData,
                modifier = modifier,
                onTimeSelected = onTimeSelected,
                selectedTimeIndex = selectedTimeIndex,
                selectChipTime = selectChipTime,
                selectCustomTime = selectCustomTime,
                onLoadMore = onLoadMore,
                attributes = attributes,
                topBarContent = topBarContent,
                onEntryClick = onEntryClick
            )
        }
    }
}


/**
 * Creates the bottom sheet state, a coroutine scope and the pull-to-refresh state. It reduces
 * partitions to a selected count and passes all of it, with every callback, to logsListScreenBody
 * inside NrBackground.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LogsListScreen(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    drawerEnabled: Boolean,
    screenState: LogsListScreenState,
    onClear: () -> Unit,
    onFilter: () -> Unit,
    onCustomSelect: () -> Unit,
    onSortClick: () -> Unit,
    onTimeSelected: (NRTime) -> Unit,
    onRefresh: () -> Unit,
    onOpenFilters: () -> Unit,
    onClearAll: () -> Unit,
    topBarContent: @Composable () -> Unit,
    onLoadMore: () -> Unit,
    onSearchChange: (String) -> Unit,
    selectedTimeIndex: Int,
    selectChipTime: (NRTime, Int) -> Unit,
    selectCustomTime: (List<NRTime>) -> Unit,
    partitions: List<LogPartition>,
    attributes: List<AttributeFilter>,
    filters: List<AppliedFilter>,
    time: NRTime,
    onShareIntent: suspend () -> android.content.Intent?,
    content: @Composable () -> Unit = {},
    onEntryClick: (String, String) -> Unit = { _, _ -> }
) {
    // With skipPartiallyExpanded false, the modal sheet can rest in its partially expanded state
    // as well as fully expanded.
    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = false)

    val scope = rememberCoroutineScope()

    // An empty partition list counts as a single selected partition
    val selected = if (partitions.isEmpty()) {
        1
    } else {
        // Otherwise only selected partitions are counted. For example, three partitions with two
        // selected give partitionsCount 2, and none selected gives 0.
        partitions.count {
            it.selected
        }
    }
    // Created here rather than in the body, so this one state object is shared by whatever
    // logsListScreenBody passes it to.
    val pullToRefreshState = rememberPullToRefreshState()

    NrBackground {
        logsListScreenBody(
            onSearchChange = onSearchChange,
            drawerEnabled = drawerEnabled,
            content = content,
            bottomSheetState = bottomSheetState,
            screenState = screenState,
            modifier = modifier,
            onTimeSelected = onTimeSelected,
            topBarContent = topBarContent,
            onLoadMore = onLoadMore,
            onRefresh = onRefresh,
            selectedTimeIndex = selectedTimeIndex,
            selectChipTime = selectChipTime,
            selectCustomTime = selectCustomTime,
            attributes = attributes,
            filters = filters,
            pullToRefreshState = pullToRefreshState,
            onClearAll = onClearAll,
            onOpenFilters = onOpenFilters,
            scaffoldState = scaffoldState,
            scope = scope,
            time = time,
            onCustomSelect = onCustomSelect,
            onClear = onClear,
            onFilter = onFilter,
            partitionsCount = selected,
            onSortClick = onSortClick,
            onShareIntent = onShareIntent,
            onEntryClick = onEntryClick,
        )
    }
}


/**
 * Lays out one chip per preset time, spaced across the row, followed by a Custom chip.
 */
@Composable
fun ChartTimePicker(
    modifier: Modifier,
    list: List<NRTime>,
    onTimeChanged: (NRTime) -> Unit,
    selectedIndex: Int,
    onSelect: (NRTime, Int) -> Unit,
    onCustomSelect: (List<NRTime>) -> Unit
) {
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A chip is highlighted when its position equals selectedIndex, and a click reports both
        // the time and that position.
        list.forEachIndexed { index, time ->
            LogTimeChip(
                selected = index == selectedIndex,
                label = time.duration.shortLabel(),
                onClick = { onSelect(time, index) }
            )
        }
        // Selected only when selectedIndex equals list.size, one past the last preset. The click
        // passes the whole preset list, whose size the route's selectCustom stores as the index.
        LogTimeChip(
            selected = selectedIndex == list.size,
            label = "Custom",
            onClick = { onCustomSelect(list) },
            showIcon = true
        )
    }
}

/**
 * Stacks the count text, an optional custom-range line and, when there are points, a chart canvas.
 */
@Composable
fun LogChart(
    points: List<ChartPoint>,
    count: Long,
    time: NRTime
) {
    // Screen height in dp from the current configuration; the chart takes a quarter of it, so an
    // 800dp screen gives a 200dp chart.
    val height = LocalConfiguration.current.screenHeightDp.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The count uses the default locale's number grouping, so 12345 shows as "12,345 logs" in
        // a US English locale.
        Text(
            text = "${NumberFormat.getNumberInstance(Locale.getDefault()).format(count)} logs",
            color = MaterialTheme.colorScheme.onSurface
        )
        if (time.isCustom) {
            // The pattern gives the abbreviated month, day and 12-hour time with an AM/PM marker,
            // in the default locale.
            val formatter = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
            val from = time.sinceDate?.let { formatter.format(it) }
            val to = time.untilDate?.let { formatter.format(it) }
            Text(
                text = "$from to $to",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // With no points the canvas is skipped entirely, leaving only the text lines.
        if (points.isNotEmpty()) {

            val chart = Modifier
                .fillMaxWidth()
                .height(height = height * 0.25f)

            Canvas(modifier = chart) {
                // LogChartPointsLambda returns a drawing function, which is applied to this
                // canvas's DrawScope.
                LogChartPointsLambda(points = points)(this)
            }
        }

    }

}

/**
 * Modifier order matters: outer padding sits outside the filled shape, and clip comes before
 * clickable so the ripple stays within the rounded shape. Inner padding sits inside the touch
 * area.
 */
@Composable
fun LogTimeChip(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    showIcon: Boolean = false
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 2.dp)
            .background(
                color = if (selected) color else Color.Transparent,
                shape = MaterialTheme.shapes.medium
            )
            .padding(vertical = 2.dp)
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showIcon the label is not drawn at all; the Custom chip passes "Custom" but shows
        // only the pencil icon.
        if (showIcon) {
            val icon = IconResource(resId = R.drawable.ic_pencil_tool)
            // The icon tint switches between background and onBackground depending on selection,
            // while the text below uses surface and onSurface.
            val iconColor = if (selected) {
                MaterialTheme.colorScheme.background
            } else {
                MaterialTheme.colorScheme.onBackground
            }

            composableIcon(icon = icon, tint = iconColor, contentDescription = "adjust time icon")
        } else {
            Text(
                text = label,
                color = if (selected) {
                    MaterialTheme.colorScheme.surface
                } else {
                    MaterialTheme.colorScheme.onSurface
                }
            )
        }

    }
}
