package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.ErrorContent
import com.newrelic.core.ui.dialog.SortByDialog
import com.newrelic.core.ui.groupby.GroupByDialog
import com.newrelic.core.ui.list.ListItemCard
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.explorer.R
import com.newrelic.theme.NrTheme
import filters.MenuOption
import app.sort.NamedItem
import filters.invocationFilters
import filters.requestIdGroupBy
import filters.sortFilters
import icons.backIcon
import kotlinx.coroutines.CoroutineScope
import model.EntityScreenData
import model.EntityScreenError
import model.EntityScreenState
import model.NrqlResultItem

@Composable
fun InvocationsRoute(scaffoldState: ScaffoldState, modifier: Modifier = Modifier, onBack: () -> Unit, onShareIntent: (Rect) -> Unit, content: (Long, String, String, NRTime) -> Unit, listItemContent: (String, String, NRTime) -> Unit, viewModel: InvocationsViewModel = hiltViewModel()) {
    val uiState = viewModel.uiState
    val stickyState = viewModel.timerPicker
    // The flow is collected only while the lifecycle is at least STARTED. The initial value gives
    // the first frame a time before the flow emits.
    val currentTimePublicTimeState by stickyState.publicTimeState.collectAsStateWithLifecycle(initialValue = stickyState.currentTime())

    NrTheme(false, false) {
        invocationsRouteContent(viewModel, scaffoldState, onBack, onShareIntent, content, listItemContent, uiState, currentTimePublicTimeState)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvocationsScreen(scaffoldState: ScaffoldState, modifier: Modifier = Modifier, onBack: () -> Unit, onShareIntent: (Rect) -> Unit, content: (Long, String, String, NRTime) -> Unit, listItemContent: (String, String, NRTime) -> Unit, onDurationSelect: (NamedItem) -> Unit, onSortSelect: (NamedItem) -> Unit, onGroupSelect: (NamedItem) -> Unit, onOptionSelect: (MenuOption) -> Unit, dataState: EntityScreenState, time: NRTime) {
    val scope = rememberCoroutineScope()
    val sheetState: SheetState = rememberModalBottomSheetState(false)
    // Dialog visibility is held here and passed down, so both the sheet and the dialogs can open
    // or close it. It survives recomposition but resets when the screen leaves composition.
    val sortVisibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val groupByVisibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The explicit casts to EntityScreenData below are only reached when this flag is true, so
    // they cannot fail.
    val isLoaded = dataState is EntityScreenData
    Box(contentAlignment = Alignment.TopStart) {

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            nrTopAppBar(
                title = dataState.title, actions = listOf { InvocationsFilterAction(scope, sheetState) }, icon = backIcon, onClick = onBack
            )

            // Any state that is neither loaded nor an error shows only the app bar, with no body.
            if (isLoaded) {
                InvocationContent(
                    modifier, (dataState as EntityScreenData).guid, time, dataState.widgets, dataState.tableData, content, listItemContent
                )
            } else if (dataState is EntityScreenError) {
                ErrorContent(
                    Modifier.fillMaxSize(), dataState.errorMessage, dataState.errorDetails, onRetry = { dataState.retry() }
                )
            }
        }

        // Until data loads, the panel falls back to the default option lists so its controls still
        // have entries to show.
        val filters = if (isLoaded) (dataState as EntityScreenData).durationChartFilters else invocationFilters
        val sortOptions = if (isLoaded) (dataState as EntityScreenData).sortBy else sortFilters
        val groupBy = if (isLoaded) (dataState as EntityScreenData).groupBy else requestIdGroupBy

        // This is placed after the Column in the same Box, so the sheet and dialogs draw over the
        // screen content.
        InvocationControlPanel(
            scope, onShareIntent, sheetState, filters, onDurationSelect, sortVisibleState, groupByVisibleState, sortOptions, groupBy, onSortSelect, onGroupSelect, onOptionSelect, time
        )
    }
}

@Composable
fun InvocationContent(modifier: Modifier, guid: String, time: NRTime, widgets: ArrayList<String>, tableData: List<NrqlResultItem>, content: (Long, String, String, NRTime) -> Unit, listItemContent: (String, String, NRTime) -> Unit) {

    // The caller's modifier is applied to the list, not to the surrounding column.
    LazyColumn(modifier.fillMaxSize()) {
        invocationContentItems(widgets, tableData, content, time, guid, listItemContent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InvocationControlPanel(scope: CoroutineScope, onShareIntent: (Rect) -> Unit, sheetState: SheetState, filters: List<NamedItem>, onDurationSelect: (NamedItem) -> Unit, sortVisibleState: MutableState<Boolean>, groupByVisibleState: MutableState<Boolean>, sortOptions: List<NamedItem>, groupBy: List<NamedItem>, onSortSelect: (NamedItem) -> Unit, onGroupSelect: (NamedItem) -> Unit, onOptionSelect: (MenuOption) -> Unit, time: NRTime) {
    // The sheet is composed only while its state reports visible. Dismissing it through the shared
    // state removes it from composition.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = invocationControlPanelDismiss(scope, sheetState), sheetState = sheetState, tonalElevation = 2.dp
        ) {
            invocationControlPanelContent(time, sortOptions, groupBy, scope, onShareIntent, sheetState, sortVisibleState, groupByVisibleState, filters, onDurationSelect, onOptionSelect)
        }
    }

    if (groupByVisibleState.value) {
        // A loaded but empty group-by list falls back to the defaults, so the dialog never opens
        // with no choices.
        val groupBy1 = groupBy.ifEmpty { requestIdGroupBy }
        // zIndex(2f) draws the dialog above siblings in the same layout that have a lower z-index.
        GroupByDialog(Modifier
            .fillMaxSize()
            .zIndex(2f), groupBy1, invocationGroupSelect(groupByVisibleState, scope, onGroupSelect), { groupByVisibleState.value = false })
    }

    if (sortVisibleState.value) {
        // An empty sort list falls back to the default sort filters, as with group-by.
        val sortOptions1 = sortOptions.ifEmpty { sortFilters }
        SortByDialog(stringResource(R.string.sort), sortOptions1, invocationSortSelect(sortVisibleState, scope, onSortSelect), { sortVisibleState.value = false })
    }
}

@Composable
fun InvocationListItem(index: Int = 0, guid: String, time: NRTime, requestId: String, url: String, method: String, responseTime: Long, statusCode: Int, invocationCount: Int, apdexTarget: Double, maxResponseTime: Double?, minResponseTime: Double?, totalResponseTime: Double?, duration: String, severity: Int, listItemContent: (String, String, NRTime) -> Unit) {

    // Alternate rows get a slight elevation
    val cardColor = if (index % 2 == 0) CardDefaults.cardElevation(0.dp) else CardDefaults.cardElevation(1.dp)

    // The whole card is the click target. It passes the row's guid and method with the current
    // time.
    ListItemCard(
        Modifier
            .fillMaxWidth()
            .clickable { listItemContent(guid, method, time) }, null, cardColor
    ) {
        invocationListItemContent(
            Modifier.padding(horizontal = 8.dp, vertical = 2.dp), duration, url, requestId, responseTime, invocationCount, statusCode, severity, totalResponseTime, maxResponseTime, apdexTarget, minResponseTime
        )
    }
}
