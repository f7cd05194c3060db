/*
 * Shows one container's charts: the route collects the view model's screen state and passes it,
 * with refresh and share handlers, to the stateless screen. The screen draws a top bar whose
 * action opens a bottom sheet, then either a pull-to-refresh list of chart widgets once data has
 * loaded or a loading and retry view. The sheet, composed only while visible, holds a control
 * panel with the time picker entry and a share button, and both of these close the sheet when
 * used.
 */
package com.newrelic.feature.kubernetes

import android.content.Intent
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
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.features.ProductFeatures
import app.flow.DataLoadedWidgetsState
import app.flow.NoDataRetryState
import app.flow.ScreenState
import app.lifecycle.ComposableData
import app.lifecycle.ControlPanelData
import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import com.newrelic.core.ui.controlPanel
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.feature.kubernetes.clusterdetail.K8ClusterDetailScreenLambda1
import com.newrelic.feature.results.detail.QueryResultDetailDestination
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.widget.compose.asyncVisualization
import kotlinx.coroutines.launch

/** One container's charts (the Kotlin form of KubernetesContainerScreenKt.java). */
@Composable
fun KubernetesContainerRoute(
    onBackClick: () -> Unit,
    onNavigate: (String) -> Unit,
    model: KubernetesContainerViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so states are not collected while the screen is stopped,
    // and each new state recomposes the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The screen receives only the state and function references, never the view model itself.
    KubernetesContainerScreen(
        screenState = uiState,
        onBackClick = onBackClick,
        onNavigate = onNavigate,
        onRefresh = model::refresh,
        getShareIntent = model::getShareIntent
    )
}

/**
 * The opt-in is needed for the Material 3 bottom sheet and sheet state APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KubernetesContainerScreen(
    screenState: ScreenState,
    onBackClick: () -> Unit,
    onNavigate: (String) -> Unit,
    onRefresh: () -> Unit,
    getShareIntent: suspend () -> Intent?,
) {
    // show and hide on the sheet state are suspend functions, so every open and close runs in this
    // scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The top-bar action and the control panel share this one sheet state.
    val sheetState = rememberModalBottomSheetState()
    // Passed to pullToRefresh for the loaded list and remembered across recompositions.
    val refreshState = rememberPullToRefreshState()
    Column(modifier = Modifier.fillMaxSize()) {
        nrTopAppActionBar(
            title = screenState.title,
            content = {
                IconButton(onClick = { scope.launch { sheetState.show() } }) { K8ClusterDetailScreenLambda1() }
            },
            icon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigate = onBackClick
        )
        // Only these two state types draw content; any other ScreenState leaves the area below the
        // top bar empty.
        when (screenState) {
            is DataLoadedWidgetsState -> pullToRefresh(state = refreshState, onRefresh = onRefresh) {
                // Each tap builds the query-result route from the widget's first NRQL query, its
                // visualization id and the accountId entry of its raw configuration; any missing
                // value becomes an empty string, so a widget with no queries still navigates with
                // "" as its query, and an accountId of 1234 is passed as "1234".
                LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                    // A tap opens the chart's query as a query result.
                    items(screenState.widgets) { widget ->
                        Surface(
                            onClick = {
                                onNavigate(
                                    QueryResultDetailDestination.getRoute(
                                        widget.data.nrql?.firstOrNull()?.nrql.orEmpty(),
                                        widget.visualizationId.orEmpty(),
                                        widget.rawConfiguration["accountId"]?.toString().orEmpty()
                                    )
                                )
                            },
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
                        ) {
                            // Every chart is drawn with the screen's current time and a header,
                            // uses the entity guid as its cache key, and is tagged with APM
                            // product features and the Kubernetes query source.
                            asyncVisualization(
                                widget = widget,
                                time = screenState.currentTime,
                                withHeader = true,
                                cacheKey = screenState.guid,
                                productFeatures = ProductFeatures.APM,
                                querySourceFeature = QuerySource.Feature.APM_KUBERNETES
                            )
                        }
                    }
                }
            }
            is NoDataRetryState -> LoadingScreen(
                modifier = Modifier.fillMaxSize(),
                state = screenState.state,
                title = screenState.errorMessage,
                onRetry = { screenState.retry() }
            )
        }
        // The sheet holds the time and share; it is composed only while visible.
        if (sheetState.isVisible) {
            // Read at composition, so the panel and the time picker config both use the time shown
            // when the sheet is drawn.
            val time = screenState.currentTime
            // Dismissal by swipe or outside tap hides the sheet through the scope.
            ModalBottomSheet(
                onDismissRequest = { scope.launch { sheetState.hide() } },
                sheetState = sheetState,
                tonalElevation = 2.dp
            ) {
                // The panel has no filters or navigation buttons, only the time entry and share.
                // Opening the time picker starts hiding the sheet and navigates without waiting;
                // the config passes the current time as the custom time only when it is custom,
                // otherwise NRTime.DEFAULT_TIME, with compare mode off and both custom and default
                // choices on.
                controlPanel(
                    ControlPanelData(
                        filters = null,
                        globalFilterString = "",
                        currentTime = time,
                        navigateToTimePicker = {
                            scope.launch { sheetState.hide() }
                            onNavigate(
                                "time_picker_route/" + TimePickerViewModel.TimePickerConfig(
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
                                // getShareIntent supplies the intent to share, the screenName
                                // string names this screen, and a tap also closes the sheet.
                                ShareButtonInControlPanel(
                                    onResult = getShareIntent,
                                    screenName = "Kubernetes Container Screen",
                                    onClick = { scope.launch { sheetState.hide() } },
                                )
                            }
                        )
                    )
                )
            }
        }
    }
}
