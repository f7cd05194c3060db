package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.errors.model.ErrorTableRow
import app.icons.Icons2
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
        ErrorsScreen(modifier, onBack, onErrorClick, viewModel.uiState.value, viewModel.time)
    }
}

@Composable
fun ErrorsScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onErrorClick: (String, String, String, String) -> Unit,
    group: ErrorGroupItem,
    time: NRTime,
) {
    Column(modifier = modifier.fillMaxSize()) {
        nrTopAppActionBar(title = group.title, icon = Icons2.Back, onNavigate = onBack)
        when (group) {
            is DataLoadedState -> LazyColumn(Modifier.fillMaxSize()) {
                item { Text("${group.totalResult} errors", Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall) }
                items(group.tableData) { row -> ErrorListItem(group.guid, time, row, onErrorClick) }
            }
            is NoDataState -> LoadingScreen(state = group.state)
        }
    }
}

@Composable
fun ErrorListItem(guid: String, time: NRTime, row: ErrorTableRow, onErrorClick: (String, String, String, String) -> Unit) {
    // The facet is the error class and the error message, in the grouping's order.
    val errorClass = row.facet.getOrNull(0)?.toString() ?: ""
    val errorMessage = row.facet.getOrNull(1)?.toString() ?: ""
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
