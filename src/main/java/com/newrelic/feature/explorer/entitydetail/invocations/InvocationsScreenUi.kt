package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.errors.model.InvocationTableRow
import app.icons.Icons2
import app.sort.DataLoadedState
import app.sort.InvocationState
import app.sort.NoDataState
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.theme.NrTheme

/**
 * The invocations screen of a Lambda function: its invocations table. A row opens that
 * invocation's detail (entity guid, request id, time).
 */
@Composable
fun InvocationsRoute(scaffoldState: ScaffoldState, modifier: Modifier = Modifier, onBack: () -> Unit, onInvocationClick: (String, String, String) -> Unit, viewModel: InvocationsViewModel = hiltViewModel()) {
    NrTheme {
        InvocationsScreen(modifier, viewModel.title, onBack, onInvocationClick, viewModel.uiState.value, viewModel.time)
    }
}

@Composable
fun InvocationsScreen(modifier: Modifier = Modifier, title: String, onBack: () -> Unit, onInvocationClick: (String, String, String) -> Unit, dataState: InvocationState, time: NRTime) {
    Column(modifier = modifier.fillMaxSize()) {
        nrTopAppActionBar(title = title, icon = Icons2.Back, onNavigate = onBack)
        when (dataState) {
            is DataLoadedState -> InvocationContent(Modifier, dataState.guid, time, dataState.tableData, onInvocationClick)
            is NoDataState -> LoadingScreen(state = if (dataState.errorMessage == null) LoadingScreenState.LOADING else LoadingScreenState.ERROR)
        }
    }
}

@Composable
fun InvocationContent(modifier: Modifier, guid: String, time: NRTime, tableData: List<InvocationTableRow>, onInvocationClick: (String, String, String) -> Unit) {
    // The caller's modifier is applied to the list, not to the surrounding column.
    LazyColumn(modifier.fillMaxSize()) {
        itemsIndexed(tableData) { index, row ->
            InvocationListItem(index, guid, time, row, onInvocationClick)
        }
    }
}

@Composable
fun InvocationListItem(index: Int = 0, guid: String, time: NRTime, row: InvocationTableRow, onInvocationClick: (String, String, String) -> Unit) {
    // The whole row is the click target. It passes the row's request id with the current time.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onInvocationClick(guid, row.awsRequestId ?: row.facet, time.toString()) }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(row.awsRequestId ?: row.facet, style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text("${row.maxDuration} ms", style = MaterialTheme.typography.labelSmall)
            Text("${row.errorCount} errors", style = MaterialTheme.typography.labelSmall)
            Text("${row.externalCalls} external calls", style = MaterialTheme.typography.labelSmall)
        }
    }
}
