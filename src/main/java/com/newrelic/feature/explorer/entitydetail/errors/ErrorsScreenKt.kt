/*
 * Builds the errors list screen: the route hands the view model's current state, time and
 * callbacks to a screen that draws a top bar over either the loaded error rows or a loading view,
 * with the control-panel sheet layered on top. The screen owns the sheet state and a group-by
 * visibility flag and shares both with the control panel. The top bar's action button shows the
 * sheet, the group-by button hides it and raises a dialog, and the choice made there goes back
 * through onGroupByChanged. Each row reads its class and message from its facet and reports them,
 * with guid and time, on click.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.errors.model.ErrorScreenData
import app.errors.model.ErrorTableRow
import app.icons.Icons2
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import app.lifecycle.NavigationButtonItem
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.dialog.SortByDialog
import com.newrelic.core.ui.navigation.ActionItems
import kotlinx.coroutines.launch
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme
import ui.state.DataLoadedState
import ui.state.ErrorGroupItem
import ui.state.NoDataState

/**
 * The errors of a Lambda function, grouped by error class and message. A row opens that error's
 * detail (entity guid, error class, error message, time).
 */
@Composable
fun ErrorsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onErrorClick: (String, String, String, String) -> Unit,
    viewModel: ErrorsViewModel = hiltViewModel()
) {
    NrTheme {
        // Only the current uiState value and time are handed down; the screen talks back to the
        // view model only through the group-by and share method references.
        ErrorsScreen(modifier, onBack, onErrorClick, viewModel.uiState.value, viewModel.time, viewModel::onGroupByChanged, viewModel::getShareIntent)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorsScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onErrorClick: (String, String, String, String) -> Unit,
    group: ErrorGroupItem,
    time: NRTime,
    onGroupByChanged: (FilterItem) -> Unit,
    onShareIntent: suspend () -> Intent?,
) {
    // Show and hide are suspending calls, so they run in this composition-bound scope, which is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // With false (skipPartiallyExpanded), the sheet may rest half-expanded; it starts hidden, so
    // the panel is not composed until show() runs.
    val sheetState = rememberModalBottomSheetState(false)
    // The flag is remembered here, outside the sheet, so it stays true after the sheet hides and
    // leaves composition, letting the dialog appear.
    val groupByVisible = remember { mutableStateOf(false) }
    // Until data loads, the group-by choices are the defaults.
    val groupBy = ((group as? DataLoadedState)?.groupBy ?: ErrorScreenData.defaultFilters).ifEmpty { ErrorScreenData.defaultFilters }
    // The Box lets the control panel and its dialog sit over the column instead of below it.
    Box(Modifier.fillMaxSize()) {
    Column(modifier = modifier.fillMaxSize()) {
        nrTopAppActionBar(
            title = group.title,
            actionItems = listOf(ActionItems { IconButton(onClick = { scope.launch { sheetState.show() } }) { ErrorsScreenControlsIcon() } }),
            icon = Icons2.Back,
            onNavigate = onBack
        )
        when (group) {
            is DataLoadedState -> LazyColumn(Modifier.fillMaxSize()) {
                // The header shows totalResult as reported by the state, not the number of rows in
                // tableData.
                item { Text("${group.totalResult} errors", Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall) }
                // No rows gives a single placeholder item.
                if (group.tableData.isEmpty()) item { ErrorsEmptyStateItem(this) }
                else items(group.tableData) { row -> ErrorListItem(group.guid, time, row, onErrorClick) }
            }
            is NoDataState -> LoadingScreen(state = group.state)
        }
    }
    // groupBy falls back to the defaults even when the loaded list is empty, because the panel's
    // label reads groupBy.first() when nothing is selected.
    ErrorsControlPanel(sheetState, groupByVisible, groupBy, onGroupByChanged, onShareIntent)
    }
}

/**
 * The control panel sheet: the group-by button (its dialog opens as the sheet hides) and the
 * share button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ErrorsControlPanel(
    sheetState: androidx.compose.material3.SheetState,
    groupByVisible: androidx.compose.runtime.MutableState<Boolean>,
    groupBy: List<FilterItem>,
    onGroupByChanged: (FilterItem) -> Unit,
    onShareIntent: suspend () -> Intent?,
) {
    val scope = rememberCoroutineScope()
    // The sheet is composed only while visible; once hide() completes, isVisible turns false and
    // the sheet leaves composition.
    if (sheetState.isVisible) {
        ModalBottomSheet(onDismissRequest = { scope.launch { sheetState.hide() } }, sheetState = sheetState) {
            controlPanel(
                ControlPanelData(
                    filters = emptyList(),
                    globalFilterString = "",
                    currentTime = null,
                    navigationButtonItems = listOf(
                        NavigationButtonItem("Group by: ${groupBy.firstOrNull { it.isSelected }?.label ?: groupBy.first().label}") {
                            scope.launch {
                                // The flag is set before hide() suspends, so the dialog is
                                // composed while the sheet animates away.
                                groupByVisible.value = true
                                sheetState.hide()
                            }
                        }
                    ),
                    localComposableControls = listOf(
                        ComposableData {
                            ShareButtonInControlPanel(onResult = onShareIntent, screenName = "Lambda Errors Screen", onClick = {
                                scope.launch { sheetState.hide() }
                            })
                        }
                    )
                )
            )
        }
    }
    if (groupByVisible.value) {
        // On confirm, only the first selected item is forwarded; if none is selected, nothing is
        // sent, but the dialog still closes, as it does on dismiss.
        SortByDialog("Group by", groupBy, { items ->
            items.firstOrNull { it.isSelected }?.let(onGroupByChanged)
            groupByVisible.value = false
        }, { groupByVisible.value = false })
    }
}

@Composable
fun ErrorListItem(guid: String, time: NRTime, row: ErrorTableRow, onErrorClick: (String, String, String, String) -> Unit) {
    // The facet is the error class and the error message, in the grouping's order.
    val errorClass = row.facet.getOrNull(0)?.toString() ?: ""
    // A missing facet entry becomes an empty string; for example, a one-value facet yields that
    // class and an empty message.
    val errorMessage = row.facet.getOrNull(1)?.toString() ?: ""
    // The whole column is clickable, and time is passed in its toString() form as the fourth
    // argument.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onErrorClick(guid, errorClass, errorMessage, time.toString()) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(errorClass, style = MaterialTheme.typography.bodyMedium)
        Text(errorMessage, style = MaterialTheme.typography.labelSmall)
        Text("${row.count}", style = MaterialTheme.typography.labelSmall)
    }
}
