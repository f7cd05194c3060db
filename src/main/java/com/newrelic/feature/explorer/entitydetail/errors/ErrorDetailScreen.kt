/*
 * Shows one error's detail under a top bar and tab row, with the view model supplied through Hilt.
 * The route reads the view model's values and the shared logs store and keeps the chosen tab in
 * remember, so the tab goes back to the first one when the route leaves composition. It passes
 * plain values and callbacks to ErrorDetailScreen, which picks what to draw from the loading state
 * and the tab index. Log searches and time chips go to the view model, while the custom time
 * picker and attributes actions go to the route's callbacks.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import app.icons.Icons2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.text.SearchField
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.feature.logs.ui.ChartTimePicker
import com.newrelic.feature.logs.ui.LogListItem
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.explorer.entitydetail.invocations.InvocationDetailEventContent
import com.newrelic.feature.explorer.entitydetail.invocations.InvocationDetailSummaryContent
import com.newrelic.theme.NrTheme

import app.sort.LambdaDetailLoaded
import app.sort.LambdaDetailState
import app.topbar.NrTabData
import lambdadetail.LambdaDetailStatus
import logs.Error
import logs.LogsScreenState
import logs.ShowData

/**
 * The error detail: its Summary, its Event and the Logs of its request.
 */
@Composable
internal fun ErrorDetailRoute(
    state: ScaffoldState,
    onBack: () -> Unit,
    onTimePickerClicked: () -> Unit = {},
    onAttributesClicked: () -> Unit = {},
    viewModel: ErrorDetailViewModel = hiltViewModel()
) {
    // The screen always opens on the first tab.
    val selectedTab = remember { mutableStateOf(0) }
    // The log rows show the columns picked in the shared attribute store.
    val columns = viewModel.logsStore.publicFilterFlow.collectAsState()

    // Each view model value is read here and handed down as a plain value, so ErrorDetailScreen
    // and ErrorLogs never touch the view model and can be called with fixed data.
    NrTheme {
        ErrorDetailScreen(
            screenState = viewModel.uiState.value,
            title = viewModel.title.value,
            tabs = viewModel.tabs,
            selectedTab = selectedTab.value,
            onTabSelected = { selectedTab.value = it },
            logsUiState = viewModel.logsUiState.value,
            onBackClick = onBack,
            columns = columns.value,
            timeList = viewModel.timeList,
            selectedTimeIndex = viewModel.selectedTimeIndex.value,
            onSearch = viewModel::searchLogs,
            onTimeChipClick = viewModel::selectChip,
            onCustomTimeClick = onTimePickerClicked,
            onAttributesClick = onAttributesClicked,
        )
    }
}

/**
 * Draws from its arguments alone and keeps no state of its own. The tab index picks the content
 * only when the state is LambdaDetailLoaded, so a tab change during loading or error shows nothing
 * new.
 */
@Composable
internal fun ErrorDetailScreen(
    screenState: LambdaDetailState,
    title: String,
    tabs: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    logsUiState: LogsScreenState,
    onBackClick: () -> Unit,
    columns: List<FilterItem>,
    timeList: List<NRTime>,
    selectedTimeIndex: Int,
    onSearch: (String) -> Unit,
    onTimeChipClick: (NRTime) -> Unit,
    onCustomTimeClick: () -> Unit,
    onAttributesClick: () -> Unit,
) {
    Column {
        nrTopAppActionBar(title = title, icon = Icons2.Back, onNavigate = onBackClick)
        // One NrTabData is built per label, selected when its position equals selectedTab, and a
        // click reports that position back up. The label order must match the 0, 1 and other
        // mapping below, which goes by position and not by label.
        nrTabRow(
            selectedTab,
            tabs.mapIndexed { index, tab ->
                NrTabData(label = tab, selected = selectedTab == index, onClick = { onTabSelected(index) })
            }
        )

        // Any other state renders nothing below the top bar and tabs.
        when (screenState) {
            is LambdaDetailLoaded -> when (selectedTab) {
                // With three labels and selectedTab 2, neither 0 nor 1 matches, so the logs branch
                // runs. Any index past the tab list also lands there.
                0 -> InvocationDetailSummaryContent(screenState.lambdaDetailData.event)
                1 -> InvocationDetailEventContent(screenState.lambdaDetailData.attributes)
                else -> ErrorLogs(logsUiState, columns, timeList, selectedTimeIndex, onSearch, onTimeChipClick, onCustomTimeClick, onAttributesClick)
            }

            // These two branches match the state by equality, not by type, and both reuse the
            // shared loading screen in its error or loading mode.
            LambdaDetailStatus.ERROR -> LoadingScreen(state = LoadingScreenState.ERROR)
            LambdaDetailStatus.LOADING -> LoadingScreen(state = LoadingScreenState.LOADING)
            else -> {
            }
        }
    }
}

/**
 * The logs of the error's request, oldest first, each with the picked attribute columns; above
 * them a search field, the time chips (the last one opens the time picker) and the attributes
 * button.
 */
@Composable
internal fun ErrorLogs(
    logsUiState: LogsScreenState,
    columns: List<FilterItem>,
    timeList: List<NRTime>,
    selectedTimeIndex: Int,
    onSearch: (String) -> Unit,
    onTimeChipClick: (NRTime) -> Unit,
    onCustomTimeClick: () -> Unit,
    onAttributesClick: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // The field shows the search term only while the logs are ShowData, and is empty during
        // loading or error. Clearing sends an empty string through the same onSearch that a typed
        // search uses.
        SearchField(
            text = (logsUiState as? ShowData)?.searchTerm.orEmpty(),
            onSearch = onSearch,
            onClearClick = { onSearch("") },
            colorForSearchIcon = Color.Gray,
        )
        // Both onTimeChanged and onSelect forward the chosen NRTime to onTimeChipClick, and
        // onSelect drops its second argument. The custom choice goes only to the route's callback.
        ChartTimePicker(
            modifier = Modifier.padding(vertical = 4.dp),
            list = timeList,
            onTimeChanged = onTimeChipClick,
            selectedIndex = selectedTimeIndex,
            onSelect = { time, _ -> onTimeChipClick(time) },
            onCustomSelect = { onCustomTimeClick() }
        )
        NavigateButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = "Attributes",
            label = "Attributes button",
            onClick = onAttributesClick
        )
        // Any logs state that is neither ShowData nor Error shows the loading screen. An Error
        // passes its message to the loading screen as its title.
        when (logsUiState) {
            is ShowData -> LazyColumn(Modifier.fillMaxSize()) {
                // Each row gets its position in the list and the same columns, so every row lays
                // out the same picked attributes.
                itemsIndexed(logsUiState.logs) { index, log ->
                    LogListItem(log, columns, index) {}
                }
            }
            is Error -> LoadingScreen(state = LoadingScreenState.ERROR, title = logsUiState.message)
            else -> LoadingScreen(state = LoadingScreenState.LOADING)
        }
    }
}
