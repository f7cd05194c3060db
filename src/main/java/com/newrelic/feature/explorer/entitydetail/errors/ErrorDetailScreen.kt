package com.newrelic.feature.explorer.entitydetail.errors

import app.icons.Icons2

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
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
    viewModel: ErrorDetailViewModel = hiltViewModel()
) {
    // The screen always opens on the first tab.
    val selectedTab = remember { mutableStateOf(0) }

    NrTheme {
        ErrorDetailScreen(
            screenState = viewModel.uiState.value,
            title = viewModel.title.value,
            tabs = viewModel.tabs,
            selectedTab = selectedTab.value,
            onTabSelected = { selectedTab.value = it },
            logsUiState = viewModel.logsUiState.value,
            onBackClick = onBack,
        )
    }
}

@Composable
internal fun ErrorDetailScreen(
    screenState: LambdaDetailState,
    title: String,
    tabs: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    logsUiState: LogsScreenState,
    onBackClick: () -> Unit,
) {
    Column {
        nrTopAppActionBar(title = title, icon = Icons2.Back, onNavigate = onBackClick)
        nrTabRow(
            selectedTab,
            tabs.mapIndexed { index, tab ->
                NrTabData(label = tab, selected = selectedTab == index, onClick = { onTabSelected(index) })
            }
        )

        // Any other state renders nothing below the top bar and tabs.
        when (screenState) {
            is LambdaDetailLoaded -> when (selectedTab) {
                0 -> InvocationDetailSummaryContent(screenState.lambdaDetailData.event)
                1 -> InvocationDetailEventContent(screenState.lambdaDetailData.attributes)
                else -> ErrorLogs(logsUiState)
            }

            LambdaDetailStatus.ERROR -> LoadingScreen(state = LoadingScreenState.ERROR)
            LambdaDetailStatus.LOADING -> LoadingScreen(state = LoadingScreenState.LOADING)
            else -> {
            }
        }
    }
}

/**
 * The logs of the error's request, oldest first: time, level and message of each.
 */
@Composable
internal fun ErrorLogs(logsUiState: LogsScreenState) {
    when (logsUiState) {
        is ShowData -> LazyColumn(Modifier.fillMaxSize()) {
            items(logsUiState.logs) { log ->
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(log.attributes["level"]?.value?.toString() ?: "", style = MaterialTheme.typography.labelSmall)
                    Text(log.attributes["message"]?.value?.toString() ?: "", style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        is Error -> LoadingScreen(state = LoadingScreenState.ERROR, title = logsUiState.message)
        else -> LoadingScreen(state = LoadingScreenState.LOADING)
    }
}
