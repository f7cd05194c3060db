package com.newrelic.feature.kubernetes

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.widget.compose.VisualizationLoader
import app.flow.DataLoadedSummaryState
import app.flow.DataState
import app.flow.KubernetesNavigator
import app.flow.NoDataFilterState
import app.icons.Icons2 as AppIcons
import app.k8s.SummaryData2
import kotlin.jvm.internal.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun KubernetesRoute(
    modifier: Modifier.Companion = Modifier,
    navigator: KubernetesNavigator,
    model: KubernetesViewModel = hiltViewModel())
{
    // Shows initialUiState until the first emission. Collection pauses while the lifecycle is
    // below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle(
        initialValue = model.initialUiState
    )

    val visualizationLoader: VisualizationLoader = i.K()

    // The same loader instance drives the screen and is handed to the navigator on back. The view
    // model is told about back before navigation.
    KubernetesScreen(
        modifier = Modifier,
        dataState = uiState,
        onNrqlFunctionChartFilterChanged = model::onNrqlFunctionChartFilterChanged,
        navigateToTimePicker = navigator.navigateToTimePicker,
        navigateToVizDetail = navigator.navigateToVizDetail,
        onRefresh = model::refresh,
        onBackClick = { model.onBackClicked(); navigator.backClicked(visualizationLoader) },
        getShareIntent = model::getShareIntent,
        navToClusterDetail = navigator.navToClusterDetail,
        visualizationLoader = visualizationLoader,
        summaryTitle = "KubernetesSummary")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesScreen(
    modifier: Modifier.Companion,
    dataState: DataState,
    onNrqlFunctionChartFilterChanged: (FilterItem) -> Unit,
    navigateToTimePicker: (NRTime) -> Unit,
    navigateToVizDetail: (String, String, Map<String, Any>?) -> Unit,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
    getShareIntent: suspend () -> Intent?,
    navToClusterDetail: (String, String) -> Unit,
    visualizationLoader: VisualizationLoader,
    summaryTitle: String)
{
    val state: PullToRefreshState = rememberPullToRefreshState()
    val sheetState = rememberModalBottomSheetState()
    // Tied to this composition and cancelled when it leaves, which also cancels pending sheet
    // animations.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        nrTopAppActionBar(
            title = dataState.title,
            dropdownItems = listOf<@Composable () -> Unit>(
                {
                    // Opens the control panel bottom sheet
                    IconButton(onClick = { scope.launch { sheetState.show() } }) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            ),
            navigationIcon = AppIcons.Back,
            onBackClick = onBackClick
        )

        // Any other state draws no body, but still gets the top bar and the control panel.
        when(dataState) {
            is DataLoadedSummaryState -> {
                KubernetesSummaryContent(
                    modifier = Modifier.fillMaxSize(),
                    pullToRefreshState = state,
                    visualizationLoader = visualizationLoader,
                    guid = dataState.guid,
                    summaryData = dataState.summaryData,
                    widgetGroup = dataState.summaryData.widgetGroup,
                    navigateToVizDetail = navigateToVizDetail,
                    onRefresh = { visualizationLoader.refresh(summaryTitle); onRefresh() },
                    navToClusterDetail = navToClusterDetail,
                    summaryTitle = summaryTitle
                )
            }
            is NoDataFilterState -> {
                // Retry is delegated to the callback carried by the state itself.
                LoadingScreen(
                    modifier = Modifier.fillMaxSize(),
                    applicationState = dataState.state,
                    errorMessage = dataState.errorMessage,
                    onRetry = { dataState.onRetry() }
                )
            }
            else -> {}
        }

        // Keyed on dataState, so the refresh indicator stops each time the view model emits a
        // state unequal to the last one. An equal state does not restart the effect.
        LaunchedEffect(dataState) {
            state.endRefresh()
        }

        // Always composed, reading nrqlFunctions and time from whatever state is current. It only
        // draws once the sheet is shown.
        KubernetesControlPanel(
            modifier = modifier,
            scope = scope,
            navigateToTimePicker = navigateToTimePicker,
            sheetState = sheetState,
            nrqlFunctions = dataState.nrqlFunctions,
            onNrqlFunctionChartFilterChanged = onNrqlFunctionChartFilterChanged,
            currentTime = dataState.time,
            getShareIntent = getShareIntent
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesControlPanel(
    modifier: Modifier.Companion,
    scope: CoroutineScope,
    navigateToTimePicker: (NRTime) -> Unit,
    sheetState: SheetState,
    nrqlFunctions: List<FilterItem>,
    onNrqlFunctionChartFilterChanged: (FilterItem) -> Unit,
    currentTime: NRTime,
    getShareIntent: suspend () -> Intent?)
{
    // The sheet is in composition only while visible. show() and hide() are suspend calls, so they
    // run in the composition's scope rather than inline in click handlers.
    if (sheetState.isVisible) {
        // Dismissal goes through sheetState, so isVisible turns false and the sheet leaves
        // composition.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { sheetState.hide() } },
            sheetState = sheetState,
            tonalElevation = 2.dp
        ) {
            // Hiding is launched, not awaited, so the time picker opens while the sheet is still
            // closing.
            KubernetesControlPanelContent(
                currentTime = currentTime,
                nrqlFunctions = nrqlFunctions,
                onTimeClick = {
                    scope.launch { sheetState.hide() }
                    navigateToTimePicker(currentTime)
                },
                onNrqlFunctionChartFilterChanged = onNrqlFunctionChartFilterChanged,
                getShareIntent = getShareIntent
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesSummaryContent(
    modifier: Modifier,
    pullToRefreshState: PullToRefreshState,
    visualizationLoader: VisualizationLoader,
    guid: String,
    summaryData: SummaryData2,
    widgetGroup: List<Any>,
    navigateToVizDetail: (String, String, Map<String, Any>?) -> Unit,
    onRefresh: () -> Unit,
    navToClusterDetail: (String, String) -> Unit,
    summaryTitle: String)
{
    PullToRefreshLayout(
        modifier = Modifier,
        state = pullToRefreshState,
        onRefresh = { onRefresh() }
    ) {
        KubernetesSummaryList(
            summaryData = summaryData,
            widgetGroup = widgetGroup,
            navToClusterDetail = navToClusterDetail,
            guid = guid,
            navigateToVizDetail = navigateToVizDetail,
            summaryTitle = summaryTitle,
            visualizationLoader = visualizationLoader
        )
    }
}
