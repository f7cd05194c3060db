/*
 * Builds the invocations screen of the entity detail explorer: a top bar, then either the loaded
 * charts and invocation rows or a loading or error screen, with a bottom-sheet control panel and
 * two option dialogs drawn on top. InvocationsScreen owns the coroutine scope, the sheet state and
 * the dialog flags, and passes them to the bar icon and to InvocationControlPanel, so the bar, the
 * sheet and the dialogs all act on the same state. Each selection goes out through the caller's
 * callbacks. The screen holds no data itself: when those callbacks produce a new dataState, it
 * recomposes.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.errors.model.InvocationScreenData
import app.errors.model.InvocationTableRow
import app.icons.Icons2
import app.sort.DataLoadedState
import app.sort.InvocationState
import app.sort.NoDataState
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.dialog.SortByDialog
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme
import kotlinx.coroutines.CoroutineScope

/**
 * The invocations screen of a Lambda function: its duration chart and its invocations table, with
 * a control panel (time, group-by, sort, duration filter, share). A row opens that invocation's
 * detail (entity guid, request id, time).
 */
@Composable
fun InvocationsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onTimeRangeChanged: (String) -> Unit = {},
    onWidgetClick: (String, String, String, String) -> Unit = { _, _, _, _ -> },
    onInvocationClick: (String, String, String) -> Unit,
    viewModel: InvocationsViewModel = hiltViewModel()
) {
    // The theme wraps the whole body, so the screen's typography and colours come from NrTheme
    // rather than the caller's theme.
    NrTheme {
        InvocationsRouteBody(viewModel, scaffoldState, modifier, onBack, onTimeRangeChanged, onWidgetClick, onInvocationClick)
    }
}

/**
 * Stateless screen: it draws whatever dataState and time it is given, and reports every user
 * choice through the on* callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvocationsScreen(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
    onTimeRangeChanged: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onInvocationClick: (String, String, String) -> Unit,
    onDurationChanged: (FilterItem) -> Unit,
    onSortByChanged: (FilterItem) -> Unit,
    onGroupByChanged: (FilterItem) -> Unit,
    onShareIntent: suspend () -> Intent?,
    dataState: InvocationState,
    time: NRTime
) {
    // The scope is remembered across recompositions and shared with the bar icon and the panel, so
    // the sheet's suspend show and hide calls run on one composition-bound scope.
    val scope = rememberCoroutineScope()
    // Passing false leaves partial expansion allowed, so the sheet can rest half-open. It starts
    // hidden.
    val sheetState: SheetState = rememberModalBottomSheetState(false)
    // Dialog visibility is held here and passed down, so both the sheet and the dialogs can open
    // or close it.
    val sortVisibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val groupByVisibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // A safe cast, so it is null for NoDataState. That null selects the default option lists
    // below.
    val loaded = dataState as? DataLoadedState
    Box(contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The only action item gets the same scope and sheet state that the panel reads, which
            // links the bar icon to the sheet.
            nrTopAppActionBar(
                title = title,
                actionItems = listOf(ActionItems { Row { InvocationsScreenNavigationIcon(scope, sheetState) } }),
                icon = Icons2.Back,
                onNavigate = onBack
            )
            // A NoDataState with a null errorMessage shows the loading spinner, and any non-null
            // message shows the error state. The message text is not passed on. The ArrayList
            // constructor copies the widgets into the list type InvocationContent requires.
            when (dataState) {
                is DataLoadedState -> InvocationContentRecompose(
                    modifier, dataState.guid, time, ArrayList(dataState.widgets), dataState.tableData, onWidgetClick, onInvocationClick
                )()
                is NoDataState -> LoadingScreen(state = if (dataState.errorMessage == null) LoadingScreenState.LOADING else LoadingScreenState.ERROR)
            }
        }

        // Until data loads, the panel falls back to the default option lists so its controls still
        // have entries to show. Placed after the Column, the sheet and dialogs draw over the screen.
        InvocationControlPanelRecomposer(
            scope, sheetState,
            loaded?.durationChartFilters ?: InvocationScreenData.percentileFilters, onDurationChanged,
            sortVisibleState, groupByVisibleState,
            loaded?.sortBy ?: InvocationScreenData.invocationFilters,
            loaded?.groupBy ?: InvocationScreenData.requestIdGroupBy,
            onSortByChanged, onGroupByChanged, onShareIntent, onTimeRangeChanged, time
        )()
    }
}

/**
 * Lays the loaded widgets and table rows out in one scrolling column that fills its space.
 */
@Composable
fun InvocationContent(
    modifier: Modifier,
    guid: String,
    time: NRTime,
    widgets: ArrayList<Widget>,
    tableData: List<InvocationTableRow>,
    onWidgetClick: (String, String, String, String) -> Unit,
    onInvocationClick: (String, String, String) -> Unit
) {
    // InvocationContentItems takes its arguments in a different order from this function (widgets,
    // rows, widget click, time, guid, row click), so a reorder here must keep that order.
    LazyColumn(modifier.fillMaxSize(), content = InvocationContentItems(widgets, tableData, onWidgetClick, time, guid, onInvocationClick))
}

/**
 * Hosts the bottom sheet and the group-by and sort dialogs. Each one is composed only while its
 * own flag is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvocationControlPanel(
    scope: CoroutineScope,
    sheetState: SheetState,
    durationFilters: List<FilterItem>,
    onDurationSelect: (FilterItem) -> Unit,
    sortVisibleState: MutableState<Boolean>,
    groupByVisibleState: MutableState<Boolean>,
    sortOptions: List<FilterItem>,
    groupBy: List<FilterItem>,
    onSortSelect: (FilterItem) -> Unit,
    onGroupSelect: (FilterItem) -> Unit,
    onShareIntent: suspend () -> Intent?,
    onTimeSelect: (String) -> Unit,
    time: NRTime
) {
    // The sheet is composed only while its state reports visible.
    if (sheetState.isVisible) {
        // Dismissing the sheet by swipe or outside tap goes through the hide action built from the
        // same scope and state.
        ModalBottomSheet(
            onDismissRequest = InvocationControlPanelHideAction(scope, sheetState), sheetState = sheetState, tonalElevation = 2.dp
        ) {
            // The returned content is invoked with this, the sheet's ColumnScope receiver, so it
            // lays out inside the sheet's column.
            InvocationControlPanelContent(
                time, durationFilters, groupBy, sortOptions, scope, onDurationSelect, sheetState,
                sortVisibleState, groupByVisibleState, onShareIntent, onTimeSelect
            )(this)
        }
    }

    // The dialog lists fall back a second time, on empty lists. A loaded but empty groupBy is not
    // null, so it gets past the screen's ?: fallback, and ifEmpty then swaps in the request-id
    // default.
    if (groupByVisibleState.value) {
        // The select handler gets the flag and scope along with the callback. The dismiss handler
        // gets only the flag.
        SortByDialog(
            stringResource(R.string.group_by), groupBy.ifEmpty { InvocationScreenData.requestIdGroupBy },
            InvocationControlPanelSelectHandler(groupByVisibleState, scope, onGroupSelect), InvocationControlPanelDismiss(groupByVisibleState)
        )
    }

    // If both flags are set, this dialog is composed after the group-by one.
    if (sortVisibleState.value) {
        // Same rule as group-by: an empty sortOptions shows the default invocation filters.
        SortByDialog(
            stringResource(R.string.invocation_sort_by), sortOptions.ifEmpty { InvocationScreenData.invocationFilters },
            InvocationControlPanelOptionSelectHandler(sortVisibleState, scope, onSortSelect), InvocationControlPanelCloseSheet(sortVisibleState)
        )
    }
}

/**
 * Draws one table row: its facet, then a line of smaller stats. Tapping it opens that invocation.
 */
@Composable
fun InvocationListItem(index: Int = 0, guid: String, time: NRTime, row: InvocationTableRow, onInvocationClick: (String, String, String) -> Unit) {
    // The whole row is the click target. It passes the row's request id with the current time.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = InvocationListItemClick(onInvocationClick, guid, row.awsRequestId ?: row.facet, time))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The row's facet is the value of the current group-by attribute.
        Text(row.facet, style = MaterialTheme.typography.bodyMedium)
        // The four stats sit on one line, 16dp apart.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(row.facetLabel, style = MaterialTheme.typography.labelSmall)
            // Values are put into the text unformatted, so the duration shows exactly as its
            // toString gives it, followed by ms.
            Text("${row.maxDuration} ms", style = MaterialTheme.typography.labelSmall)
            Text("${row.errorCount} errors", style = MaterialTheme.typography.labelSmall)
            Text("${row.externalCalls} external calls", style = MaterialTheme.typography.labelSmall)
        }
    }
}
