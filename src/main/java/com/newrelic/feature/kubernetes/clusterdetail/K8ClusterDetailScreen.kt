/*
 * Shows the detail screen for one Kubernetes cluster. The route collects the view model's state
 * and passes it, with callbacks, to K8ClusterDetailScreen. The screen draws a top bar, then an
 * error screen, a loading screen or the pull-to-refresh content, depending on the state's type and
 * which sections have arrived. The content lists performance, deployment and pod cards, followed
 * by tappable charts. A single sheet state and coroutine scope are shared by the bar's action
 * button, which toggles the sheet, and the control panel, which draws the sheet with its time,
 * filter-chip and share controls.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.contract.ClusterDetailState
import app.contract.MeasurementBatch
import app.features.ProductFeatures
import app.filter2.FilterChipData
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.filter.FilterChipRow
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.kubernetes.KubernetesDeploymentCard
import com.newrelic.feature.kubernetes.KubernetesPerformanceCard
import com.newrelic.feature.kubernetes.KubernetesPodListCard
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.widget.compose.asyncVisualization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry point for navigation. It connects the view model to the screen and turns the time-picker
 * request into a route string through onNavigate.
 */
@Composable
internal fun K8ClusterDetailRoute(
    viewModel: K8ClusterDetailViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onEntityClick: (String, String) -> Unit,
    onContainerClick: (String, String, String) -> Unit,
    onNavigate: (String) -> Unit,
    onWidgetClick: (String, String, String) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // MeasurementBatch it emits recomposes the screen below.
    val dataBatch by viewModel.uiState.collectAsStateWithLifecycle()
    // Only plain values and function references reach the screen, so K8ClusterDetailScreen never
    // holds the view model itself.
    K8ClusterDetailScreen(
        onBack = onBack,
        onEntityClick = onEntityClick,
        onContainerClick = onContainerClick,
        data = dataBatch,
        onRefresh = viewModel::onRefresh,
        // The time picker is a route of its own; its config travels in the route.
        onTimeSelect = { config -> onNavigate("time_picker_route/$config") },
        onSelect = viewModel::onNrqlFunctionFilterChanged,
        onWidgetClick = onWidgetClick,
        getShareIntent = viewModel::getShareIntent,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun K8ClusterDetailScreen(
    onBack: () -> Unit,
    onEntityClick: (String, String) -> Unit,
    onContainerClick: (String, String, String) -> Unit,
    data: MeasurementBatch,
    onRefresh: () -> Unit,
    onTimeSelect: (String) -> Unit,
    onSelect: (FilterItem) -> Unit,
    onWidgetClick: (String, String, String) -> Unit,
    getShareIntent: suspend () -> Intent?,
) {
    // All three are remembered, so they survive recomposition. refreshState is created even while
    // the content is not shown, and it is later handed to K8ClusterDetailContent.
    val refreshState = rememberPullToRefreshState()
    val coroutineScope = rememberCoroutineScope()
    // The bar button and K8ClusterDetailControlPanel must receive this same instance. Otherwise
    // the button would toggle a sheet that the panel never draws.
    val sheetState = rememberModalBottomSheetState()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The title is taken from data.name whatever the state, so it shows during loading as
        // well.
        nrTopAppActionBar(
            title = data.name,
            content = {
                IconButton(onClick = {
                    if (sheetState.isVisible) coroutineScope.launch {
                        sheetState.hide()
                    } else {
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    }
                }) {
                    K8ClusterDetailScreenLambda1()
                }
            },
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigate = onBack
        )

        // Before the first load (the initial state) the screen shows loading under the bar.
        when (data) {
            is ClusterDetailState -> {
                // The error check comes before the null check, so a section that failed shows the
                // error screen with retry instead of an endless loading screen.
                when {
                    // Comparing with == true treats a missing section as no error. For example, a
                    // null latestDeployment together with a performanceSummary whose hasError is
                    // false skips this branch, and the content is shown without a deployment card.
                    data.latestDeployment?.hasError == true
                            || data.performanceSummary?.hasError == true -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.ERROR,
                            onRetry = { onRefresh() }
                        )
                    }

                    // Content needs the performance summary; the deployment card shows once the
                    // cluster's deployment is known.
                    data.performanceSummary == null -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.LOADING
                        )
                    }

                    else -> {
                        // This branch is reached only when performanceSummary is non-null and
                        // neither section reports an error.
                        K8ClusterDetailContent(
                            state = data,
                            onRefresh = onRefresh,
                            onEntityClick = onEntityClick,
                            onContainerClick = onContainerClick,
                            onWidgetClick = onWidgetClick,
                            refreshState = refreshState
                        )
                    }
                }
            }

            else -> LoadingScreen(
                modifier = Modifier.fillMaxSize(),
                state = LoadingScreenState.LOADING
            )
        }

        // Kept outside the when so the time and filter sheet stays reachable during loading and
        // error states.
        K8ClusterDetailControlPanel(
            coroutineScope = coroutineScope,
            onTimeSelect = onTimeSelect,
            sheetState = sheetState,
            list = data.items.filterIsInstance<FilterItem>(),
            onSelect = onSelect,
            time = data.timestamp,
            getShareIntent = getShareIntent
        )
    }

}


/**
 * Wraps the card list in the shared pull-to-refresh container. A pull calls the same onRefresh
 * that the error screen's retry uses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun K8ClusterDetailContent(
    state: ClusterDetailState,
    onRefresh: () -> Unit,
    onEntityClick: (String, String) -> Unit,
    onContainerClick: (String, String, String) -> Unit,
    onWidgetClick: (String, String, String) -> Unit,
    refreshState: PullToRefreshState
) {
    pullToRefresh(
        state = refreshState,
        onRefresh = onRefresh,
    ) {
        k8ClusterDetailDeployments(
            state = state,
            onEntityClick = onEntityClick,
            onContainerClick = onContainerClick,
            onWidgetClick = onWidgetClick
        )
    }
}

/**
 * The cluster's cards: performance summary, current deployment and one card per pod, then the
 * metric charts for the selected aggregation. A chart tap opens its query as a result detail.
 */
@Composable
private fun k8ClusterDetailDeployments(
    state: ClusterDetailState,
    onEntityClick: (String, String) -> Unit,
    onContainerClick: (String, String, String) -> Unit,
    onWidgetClick: (String, String, String) -> Unit,
) {
    // Copied into a local val so that the null check below smart-casts it inside the item lambda.
    val summary = state.performanceSummary
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
        // The performance card is added only when a summary exists.
        if (summary != null) {
            item {
                KubernetesPerformanceCard(
                    cpu = summary.selected?.cpuUtilization.formatted(),
                    memory = summary.selected?.memUtilization.formatted(),
                    restarts = summary.restarts?.toString() ?: "-"
                )
            }
        }
        // The deployment card is added only once the deployment is known. Each of its missing
        // numbers shows "-".
        state.latestDeployment?.let { deployment ->
            item {
                KubernetesDeploymentCard(
                    age = deployment.age?.toString() ?: "-",
                    available = deployment.available?.toString() ?: "-",
                    desired = deployment.desired?.toString() ?: "-",
                    missing = deployment.missing?.toString() ?: "-"
                )
            }
        }
        // Each pod gets its own lazy item, added without a key, so items are identified by
        // position. Every pod card also receives the whole state and both click callbacks.
        state.podData.items.forEach { pod ->
            item {
                KubernetesPodListCard(pod, state, onEntityClick, onContainerClick)
            }
        }
        item { K8ClusterDetailScreenLambda2(this) }
        state.charts.forEach { widget ->
            item {
                // Surface with onClick makes the whole chart tappable. The callback receives the
                // widget's first NRQL query, or "" when it has none, then the visualizationId or
                // "", then the account id as text, in that order.
                Surface(
                    onClick = {
                        onWidgetClick(
                            widget.data.nrql?.firstOrNull()?.nrql.orEmpty(),
                            widget.visualizationId.orEmpty(),
                            state.accountId.toString()
                        )
                    },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                ) {
                    // The chart is drawn with state.accountTime rather than the batch timestamp
                    // that the control panel shows. The cluster name serves as the cache key.
                    asyncVisualization(
                        widget = widget,
                        time = state.accountTime,
                        withHeader = true,
                        cacheKey = state.clusterName,
                        productFeatures = ProductFeatures.K8S,
                        querySourceFeature = QuerySource.Feature.K8_CLUSTER_DETAIL
                    )
                }
            }
        }
    }
}

/**
 * A null value gives "-", and any other value is rounded to two decimals, so 42.567 becomes
 * "42.57". String.format uses the default locale, so some devices show a comma instead, as in
 * "42,57".
 */
private fun Double?.formatted(): String = this?.let { "%.2f".format(it) } ?: "-"


/**
 * Draws the control-panel sheet. Nothing is composed while the shared sheetState is not visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun K8ClusterDetailControlPanel(
    coroutineScope: CoroutineScope,
    onTimeSelect: (String) -> Unit,
    sheetState: SheetState,
    list: List<FilterItem>,
    onSelect: (FilterItem) -> Unit,
    time: NRTime,
    getShareIntent: suspend () -> Intent?
) {
    if (sheetState.isVisible) {
        // Dismissal hides the sheet in the scope because hide() suspends. The time button launches
        // hide() without waiting for it and navigates immediately, passing a config serialized
        // with toString. Its custom time falls back to NRTime.DEFAULT_TIME unless the current time
        // is itself custom.
        ModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch {
                    sheetState.hide()
                }
            },
            sheetState = sheetState,
            tonalElevation = 2.dp,
        ) {
            // The time button, the chart aggregation chips and the share button.
            controlPanel(
                ControlPanelData(
                    filters = null,
                    globalFilterString = "",
                    currentTime = time,
                    navigateToTimePicker = {
                        coroutineScope.launch { sheetState.hide() }
                        onTimeSelect(
                            TimePickerViewModel.TimePickerConfig(
                                guid = "",
                                currentQueryTime = time,
                                currentCustomTime = if (time.isCustom) time else NRTime.DEFAULT_TIME,
                                displayCompareMode = false,
                                displayCustomTime = true,
                                displayDefaultTime = true
                            ).toString()
                        )
                    },
                    navigationButtonItems = emptyList(),
                    localComposableControls = listOf(
                        ComposableData {
                            // Each FilterItem becomes a chip built from its label, key and
                            // isSelected. A click looks up the item by key: when keys repeat, the
                            // first match wins, and an unknown key does nothing.
                            FilterChipRow(
                                modifier = Modifier.fillMaxWidth(),
                                chips = list.map { FilterChipData(it.label, it.key, it.isSelected) },
                                onChipClick = { chip -> list.firstOrNull { it.key == chip.key }?.let(onSelect) }
                            )
                        },
                        ComposableData {
                            // getShareIntent is handed over as onResult to build the intent.
                            // onClick only starts hiding the sheet.
                            ShareButtonInControlPanel(
                                onResult = getShareIntent,
                                screenName = "Kubernetes Cluster Detail Screen",
                                onClick = { coroutineScope.launch { sheetState.hide() } },
                            )
                        }
                    )
                )
            )
        }
    }

}
