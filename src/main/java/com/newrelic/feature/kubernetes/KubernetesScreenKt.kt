/*
 * Builds the Kubernetes summary screen from a view model's state. KubernetesRoute collects the
 * state and hands it, with navigator callbacks and view-model methods, to KubernetesScreen.
 * KubernetesScreen draws a top bar, then picks content by the state's type: a loaded summary shows
 * cluster cards and charts, and a no-data state shows a loading or error screen with retry. One
 * remembered sheet state is shared: the top bar button shows it, and the control panel hides it on
 * dismiss, on opening the time picker and on share. Chip clicks flow back to selectFilter, and
 * pulling down calls refresh.
 */
package com.newrelic.feature.kubernetes

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.features.ProductFeatures
import app.filter2.FilterChipData
import app.flow.DataLoadedSummaryState
import app.flow.DataState
import app.flow.KubernetesNavigator
import app.flow.NoDataFilterState
import app.k8s.SummaryData2
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.FilterChipRow
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.kubernetes.clusterdetail.K8ClusterDetailScreenLambda1
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.widget.compose.asyncVisualization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The view model comes from Hilt by default, so a caller needs only the navigator, while a preview
 * or test can pass its own model.
 */
@Composable
fun KubernetesRoute(
    modifier: Modifier.Companion = Modifier,
    navigator: KubernetesNavigator,
    model: KubernetesViewModel = hiltViewModel())
{
    // Shows the view model's initial state until the first emission. Collection pauses while the
    // lifecycle is below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // The method references bind to this model instance, and the navigation callbacks are taken
    // from the navigator's lambda properties.
    KubernetesScreen(
        modifier = modifier,
        dataState = uiState,
        onNrqlFunctionChartFilterChanged = model::selectFilter,
        navigateToTimePicker = navigator.navigateToTimePicker,
        navigateToVizDetail = navigator.navigateToVizDetail,
        onRefresh = model::refresh,
        onBackClick = navigator.onBackClick,
        getShareIntent = model::getShareIntent,
        navToClusterDetail = navigator.navToClusterDetail)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesScreen(
    modifier: Modifier.Companion,
    dataState: DataState,
    onNrqlFunctionChartFilterChanged: (FilterItem) -> Unit,
    navigateToTimePicker: (String) -> Unit,
    navigateToVizDetail: (String, String, String, String, String) -> Unit,
    onRefresh: () -> Unit,
    onBackClick: () -> Unit,
    getShareIntent: suspend () -> Intent?,
    navToClusterDetail: (String, String) -> Unit)
{
    // This is remembered here rather than in the loaded branch, so the refresh indicator keeps its
    // state when the data state switches type and back.
    val state: PullToRefreshState = rememberPullToRefreshState()
    // This starts hidden, and KubernetesControlPanel composes its sheet only while it is visible.
    val sheetState = rememberModalBottomSheetState()
    // This is tied to this composition, so a show or hide launched from it is cancelled if the
    // screen leaves.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is read from the base state, so every state subtype has a title bar with back
        // navigation.
        nrTopAppActionBar(
            title = dataState.title,
            content = {
                // Opens the control panel bottom sheet
                IconButton(onClick = { scope.launch { sheetState.show() } }) {
                    K8ClusterDetailScreenLambda1()
                }
            },
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigate = onBackClick
        )

        // Any other state subtype draws nothing under the bar, though the control panel below is
        // still composed.
        when(dataState) {
            is DataLoadedSummaryState -> {
                KubernetesSummaryContent(
                    pullToRefreshState = state,
                    guid = dataState.guid,
                    summaryData = dataState.summaryData,
                    navigateToVizDetail = navigateToVizDetail,
                    onRefresh = onRefresh,
                    navToClusterDetail = navToClusterDetail
                )
            }
            is NoDataFilterState -> {
                // Retry calls the state object's own retry rather than the view model's refresh.
                LoadingScreen(
                    modifier = Modifier.fillMaxSize(),
                    state = dataState.state,
                    title = dataState.errorMessage,
                    onRetry = { dataState.retry() }
                )
            }
            else -> {}
        }

        // Always composed, reading the chart functions and time from whatever state is current.
        // It only draws once the sheet is shown.
        KubernetesControlPanel(
            scope = scope,
            navigateToTimePicker = navigateToTimePicker,
            sheetState = sheetState,
            nrqlFunctions = dataState.nrqlFunctionChartFilters,
            onNrqlFunctionChartFilterChanged = onNrqlFunctionChartFilterChanged,
            currentTime = dataState.currentTime,
            getShareIntent = getShareIntent
        )
    }
}

/**
 * The sheet is composed only while the state is visible. show() from the top bar brings it in, and
 * hide() removes it again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesControlPanel(
    scope: CoroutineScope,
    navigateToTimePicker: (String) -> Unit,
    sheetState: SheetState,
    nrqlFunctions: List<FilterItem>,
    onNrqlFunctionChartFilterChanged: (FilterItem) -> Unit,
    currentTime: NRTime,
    getShareIntent: suspend () -> Intent?)
{
    if (sheetState.isVisible) {
        // A dismiss request is turned into an animated hide through the screen's scope rather than
        // an abrupt removal.
        ModalBottomSheet(
            onDismissRequest = { scope.launch { sheetState.hide() } },
            sheetState = sheetState,
            tonalElevation = 2.dp
        ) {
            // Hiding is launched, not awaited, so the time picker opens while the sheet is still
            // closing. The panel holds the time, the chart function chips and share.
            controlPanel(
                ControlPanelData(
                    filters = null,
                    globalFilterString = "",
                    currentTime = currentTime,
                    navigateToTimePicker = {
                        scope.launch { sheetState.hide() }
                        navigateToTimePicker(
                            TimePickerViewModel.TimePickerConfig(
                                guid = "",
                                currentQueryTime = currentTime,
                                currentCustomTime = if (currentTime.isCustom) currentTime else NRTime.DEFAULT_TIME,
                                displayCompareMode = false,
                                displayCustomTime = true,
                                displayDefaultTime = true
                            ).toString()
                        )
                    },
                    navigationButtonItems = emptyList(),
                    localComposableControls = listOf(
                        ComposableData {
                            // The chips are rebuilt from the FilterItems on each recomposition. A
                            // click maps back by key to the first matching item. For example, with
                            // keys "a" and "b", clicking "b" passes the "b" item to the callback.
                            // A key with no match does nothing.
                            FilterChipRow(
                                modifier = Modifier.fillMaxWidth(),
                                chips = nrqlFunctions.map { FilterChipData(it.label, it.key, it.isSelected) },
                                onChipClick = { chip ->
                                    nrqlFunctions.firstOrNull { it.key == chip.key }?.let(onNrqlFunctionChartFilterChanged)
                                }
                            )
                        },
                        ComposableData {
                            // The share button gets the suspend intent builder unchanged. Its
                            // click also starts hiding the sheet, and the screen name is passed as
                            // a fixed label.
                            ShareButtonInControlPanel(
                                onResult = getShareIntent,
                                screenName = "Kubernetes Summary Screen",
                                onClick = { scope.launch { sheetState.hide() } },
                            )
                        }
                    )
                )
            )
        }
    }
}

/**
 * The service's deployments, one card per cluster, then its charts for the selected chart
 * function. A card opens its cluster's detail; a chart opens its query result.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesSummaryContent(
    pullToRefreshState: PullToRefreshState,
    guid: String,
    summaryData: SummaryData2,
    navigateToVizDetail: (String, String, String, String, String) -> Unit,
    onRefresh: () -> Unit,
    navToClusterDetail: (String, String) -> Unit)
{
    // Pulling down calls onRefresh, and the indicator state comes from the screen so it survives
    // recomposition here.
    pullToRefresh(
        state = pullToRefreshState,
        onRefresh = onRefresh
    ) {
        // All cluster cards and charts share one lazy list, so they scroll together with 8dp side
        // padding.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
            // Clusters come first, then widgets. No item keys are given, so items are identified
            // by position. A card passes the service guid and its cluster name to cluster detail.
            items(summaryData.clusters) { cluster ->
                KubernetesClusterCard(cluster = cluster, onClick = { navToClusterDetail(guid, cluster.clusterName) })
            }
            // Each chart is wrapped in a clickable Surface. If the widget has no queries, or its
            // query list is null, the query passed on is an empty string.
            items(summaryData.widgets) { widget ->
                Surface(
                    onClick = {
                        // The screen name, the first query, the title, no filters and the time.
                        navigateToVizDetail(
                            "KubernetesSummary",
                            widget.data.nrql?.firstOrNull()?.nrql.orEmpty(),
                            widget.title,
                            NrqlFilter.encodeFilters(emptyList()),
                            summaryData.time.toString()
                        )
                    },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                ) {
                    // The service guid is the cache key, and the header is drawn. The
                    // visualization loads its own data for the summary's time.
                    asyncVisualization(
                        widget = widget,
                        time = summaryData.time,
                        withHeader = true,
                        cacheKey = guid,
                        productFeatures = ProductFeatures.APM,
                        querySourceFeature = QuerySource.Feature.APM_KUBERNETES
                    )
                }
            }
        }
    }
}
