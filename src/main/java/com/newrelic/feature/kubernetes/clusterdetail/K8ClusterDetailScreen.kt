package com.newrelic.feature.kubernetes.clusterdetail

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.navigation.topAppActionBar
import com.newrelic.widget.compose.VisualizationLoader
import app.contract.ClusterDetailState
import app.contract.MeasurementBatch
import contract.MeasurementBatchLoading
import app.icons.Icons2 as AppIcons
import kotlin.jvm.internal.K
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun K8ClusterDetailRoute(
    viewModel: K8ClusterDetailViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onFilterSelected: (FilterItem) -> Unit,
    onAction: (Action?, MeasurementBatch?) -> Unit,
    onQuery: (String, VisualizationType, AppLinkParams) -> Unit,
    onWidgetClick: (Query, NRTime, String) -> Unit
) {
    // The same string is used as the refresh tag and passed on as accountName.
    val tag = remember { "K8ClusterDetailScreen" }
    // The initial state is shown until the first emission. Collection pauses while the lifecycle
    // is below STARTED.
    val dataBatch by viewModel.uiState.collectAsStateWithLifecycle(initialValue = viewModel.initialUiState)
    // Within one composition the same instance goes to refresh and to the screen as
    // visualizationLoader.
    val loader = K()
    K8ClusterDetailScreen(
        onBack = onBack,
        onAction = onAction,
        onQuery = onQuery,
        data = dataBatch,
        onRefresh = {
            viewModel.refresh(loader, tag)
        },
        onTimeSelect = onFilterSelected,
        onSelect = viewModel::onNrqlFunctionFilterChanged,
        onWidgetClick = onWidgetClick,
        getShareIntent = viewModel::getShareIntent,
        visualizationLoader = loader,
        accountName = tag
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun K8ClusterDetailScreen(
    onBack: () -> Unit,
    onAction: (Action?, MeasurementBatch?) -> Unit,
    onQuery: (String, VisualizationType, AppLinkParams) -> Unit,
    data: MeasurementBatch,
    onRefresh: () -> Unit,
    onTimeSelect: (FilterItem) -> Unit,
    onSelect: (FilterItem) -> Unit,
    onWidgetClick: (Query, NRTime, String) -> Unit,
    getShareIntent: suspend () -> Intent?,
    visualizationLoader: VisualizationLoader,
    accountName: String,
) {
    val refreshState = rememberPullToRefreshState()
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        topAppActionBar(
            title = data.name,
            actions = listOf<@Composable () -> Unit> {
                // Toggles the sheet. show() and hide() are suspend calls, so they run in the
                // composition's scope.
                IconButton(onClick = {
                    if (sheetState.isVisible) coroutineScope.launch {
                        sheetState.hide()
                    } else {
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }
                }) {
                    Icon(
                        imageVector = AppIcons.TimeTravel,
                        contentDescription = "Time travel"
                    )
                }
            },
            navigationIcon = AppIcons.Back,
            onNavigationClick = onBack
        )

        // A MeasurementBatch that is neither loading nor ClusterDetailState renders nothing below
        // the bar.
        when (data) {

            is MeasurementBatchLoading -> LoadingScreen(
                modifier = Modifier.fillMaxSize(),
                state = LoadingScreenState.LOADING
            )

            is ClusterDetailState -> {
                // The error check comes before the null check, so a section that failed shows the
                // error screen with retry even while the other section is still null, instead of
                // an endless loading screen.
                when {
                    // An error in either section shows the error screen with a retry
                    data.deploymentData?.hasError == true
                            || data.performanceSummary?.hasError == true -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.ERROR,
                            onErrorAction = { onRefresh() }
                        )
                    }

                    // Content needs both sections. One present and one null still counts as
                    // loading.
                    data.deploymentData == null || data.performanceSummary == null -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.LOADING
                        )
                    }

                    else -> {
                        K8ClusterDetailContent(
                            state = data,
                            onRefresh = onRefresh,
                            onAction = onAction,
                            onQuery = onQuery,
                            onWidgetClick = onWidgetClick,
                            visualizationLoader = visualizationLoader,
                            accountName = accountName,
                            refreshState = refreshState
                        )
                    }
                }
            }

            else -> {}
        }

        // Keyed on data, so every new state (content, error or loading) ends the pull-to-refresh
        // indicator. An emission equal to the previous one does not restart the effect, so the
        // indicator is only ended by a state that differs.
        LaunchedEffect(key1 = data) {
            refreshState.endRefresh()
        }

        // Kept outside the when so the time and filter sheet stays reachable during loading, error
        // and unmatched states.
        K8ClusterDetailControlPanel(
            coroutineScope = coroutineScope,
            onTimeSelect = onTimeSelect,
            sheetState = sheetState,
            list = data.items,
            onSelect = onSelect,
            time = data.timestamp,
            getShareIntent = getShareIntent
        )
    }

}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun K8ClusterDetailContent(
    state: ClusterDetailState,
    onRefresh: () -> Unit,
    onAction: (Action?, MeasurementBatch?) -> Unit,
    onQuery: (String, VisualizationType, AppLinkParams) -> Unit,
    onWidgetClick: (Query, NRTime, String) -> Unit,
    visualizationLoader: VisualizationLoader,
    accountName: String,
    refreshState: PullToRefreshState
) {

    // The refresh indicator is ended by the screen's LaunchedEffect when new data arrives, not
    // here.
    pullToRefresh(
        state = refreshState,
        onRefresh = onRefresh,
    ) {
        // This repeats the screen's null check because this composable is public and can be called
        // with partial state.
        when {

            state.deploymentData != null
                    && state.performanceSummary != null -> {
                k8ClusterDetailDeployments(
                    state = state,
                    onAction = onAction,
                    onQuery = onQuery,
                    loader = visualizationLoader,
                    accountName = accountName,
                    onWidgetClick = onWidgetClick
                )
            }

            else -> {
                LoadingScreen(
                    modifier = Modifier.fillMaxSize(),
                    state = LoadingScreenState.LOADING
                )
            }
        }
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun K8ClusterDetailControlPanel(
    coroutineScope: CoroutineScope,
    onTimeSelect: (FilterItem) -> Unit,
    sheetState: SheetState,
    list: List<Any?>,
    onSelect: (FilterItem) -> Unit,
    time: NRTime,
    getShareIntent: suspend () -> Intent?
) {
    // Nothing is composed while the sheet is hidden. Once hide() completes, isVisible turns false
    // and the sheet leaves composition.
    if (sheetState.isVisible) {

        // Both swipe/scrim dismissal and the header's dismiss use the same animated hide.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    sheetState.hide()
                }
            },
            sheetState = sheetState,
            tonalElevation = 2.dp,
        ) {
            controlPanelHeader(
                onDismiss = {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                }
            )

            defaultFunctionFilterAndTimeControlPanel(
                onSelect = onSelect,
                tagFilters = list,
                onTimeSelect = onTimeSelect,
                time = time,
                getShareIntent = getShareIntent
            )
        }
    }

}
