package com.newrelic.feature.explorer.entitydetail.errors

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.groupby.SearchableRadioList
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import app.errors.model.ErrorScreenData
import app.icons.Icons2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.state.DataLoadedState
import ui.state.ErrorGroupItem
import ui.state.NoDataState

@Composable
fun ErrorsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onShare: (Intent) -> Unit,
    onWidgetAction: (uuid: String, guid: String, data: InsightsWidgetRawData?, widgetJsonString: String?) -> Unit,
    onTableAction: (chartUuid: String, rowGuid: String, col: String, row: List<String>) -> Unit,
    viewModel: ErrorsViewModel = hiltViewModel()
) {
    val group by viewModel.uiState
    // Seeding with the picker's current time means the first frame already has a time, before the
    // flow emits.
    val timeState = viewModel.timePicker.publicTimeState.collectAsStateWithLifecycle(initialValue = viewModel.timePicker.currentTime())

    ErrorsScreen(
        scaffoldState = scaffoldState,
        onBack = onBack,
        onShare = onShare,
        onWidgetAction = onWidgetAction,
        onTableAction = onTableAction,
        onSelect = viewModel::onGroupByChanged,
        shareClicked = viewModel::getShareIntent,
        group = group,
        time = timeState.value
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ErrorsScreen(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onShare: (Intent) -> Unit,
    onWidgetAction: (uuid: String, guid: String, data: InsightsWidgetRawData?, widgetJsonString: String?) -> Unit,
    onTableAction: (chartUuid: String, rowGuid: String, col: String, row: List<String>) -> Unit,
    onSelect: (FilterItem) -> Unit,
    shareClicked: suspend () -> Intent?,
    group: ErrorGroupItem,
    time: NRTime,
) {

    // This scope is tied to this composition. It drives the sheet animations and the filter
    // dispatch, so both stop when the screen is disposed.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // This flag is shared between the sheet content and the dialog below. Setting it to true opens
    // the group-by dialog.
    val showDialogState = remember { mutableStateOf(false) }

    Box(modifier = Modifier) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            nrTopAppActionBar(
                title = group.title,
                actions = listOf {
                    IconButton(
                        onClick = {
                            scope.launch {
                                // show() suspends while the sheet animates, so it must run in a
                                // coroutine rather than directly in the click handler.
                                sheetState.show()
                            }
                        },
                    ) {
                        Icon(
                            imageVector = Icons2.Edit,
                            contentDescription = "Edit"
                        )
                    }
                },
                navigationIcon = Icons2.ArrowBack,
                onNavigationClick = onBack
            )
            when (group) {
                is DataLoadedState -> {
                    ErrorContent(
                        modifier = Modifier,
                        guid = group.guid,
                        time = time,
                        errorWidgets = group.widgets,
                        errorTableData = group.tableData,
                        totalErrors = group.totalResult,
                        onWidgetAction = onWidgetAction,
                        onTableAction = onTableAction
                    )
                }
                is NoDataState -> {
                    // The empty-state action is a no-op, so this screen offers no retry.
                    LoadingScreen(modifier = Modifier.fillMaxSize(), state = group.state, errorMessage = group.errorMessage, emptyAction = {})
                }
                else -> {}
            }

        }
        // The panel is declared after the Column inside the Box, so the sheet and dialog are drawn
        // over the screen content.
        ErrorControlPanel(
            onFilterSelected = onSelect,
            scope = scope,
            sheetState = sheetState,
            onSheetAction = onShare,
            showDialogState = showDialogState,
            filters = when (group) {
                is DataLoadedState -> group.groupBy
                else -> ErrorScreenData.defaultFilters
            },
            getShareIntent = shareClicked,
            time = time
        )
    }
}


@Composable
fun ErrorContent(
    modifier: Modifier,
    guid: String,
    time: NRTime,
    errorWidgets: List<ErrorWidgetData>,
    errorTableData: List<ErrorTableData>,
    totalErrors: Int,
    onWidgetAction: (uuid: String, guid: String, data: InsightsWidgetRawData?, widgetJsonString: String?) -> Unit,
    onTableAction: (chartUuid: String, rowGuid: String, col: String, row: List<String>) -> Unit,
) {

    LazyColumn(
        modifier = modifier.fillMaxSize()
    ) {
        errorContentItems(
            modifier = modifier,
            errorWidgetData = errorWidgets,
            onWidgetAction = onWidgetAction,
            errorTableData = errorTableData,
            totalErrors = totalErrors,
            onTableAction = onTableAction,
            time = time,
            guid = guid
        )
    }


}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorControlPanel(
    scope: CoroutineScope,
    onSheetAction: (Intent) -> Unit,
    sheetState: SheetState,
    showDialogState: MutableState<Boolean>,
    filters: List<FilterItem>,
    onFilterSelected: (FilterItem) -> Unit,
    getShareIntent: suspend () -> Intent?,
    time: NRTime
) {
    // The sheet is in the composition only while it is visible. The edit button's show() makes it
    // appear, and hide() on dismiss removes it again.
    if (sheetState.isVisible) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    sheetState.hide()
                }
            },
            sheetState = sheetState,
            tonalElevation = 2.dp,
            content = {
                ErrorControlPanelContent(
                    scope = scope,
                    sheetState = sheetState,
                    showDialogState = showDialogState,
                    onSheetAction = onSheetAction,
                    getShareIntent = getShareIntent,
                    time = time,
                    defaults = filters,
                )
            },
        )
    }
    if (showDialogState.value) {
        SearchableRadioList(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(2f), // place above all other levels
            defaults = filters.minus(ErrorScreenData.defaultFilters),
            onSearch = { item ->
                showDialogState.value = false
                scope.launch {
                    onFilterSelected(item)
                }
            },
            onClose = { showDialogState.value = false }
        )
    }
}
