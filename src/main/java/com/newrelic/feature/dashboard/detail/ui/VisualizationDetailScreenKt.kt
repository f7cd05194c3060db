package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.NrBackground
import com.newrelic.widget.compose.asyncVisualization
import screen.VisualizationScreen
import app.ui.keys.DataState
import visualization.VisualizationType

/**
 * Connects the view model to the screen. Choosing a widget filter stores the selection in the view
 * model before the caller's onFilterClick runs.
 */
@Composable
fun VisualizationDetailRoute(
    scaffoldState: ScaffoldState,
    onFilterClick: () -> Unit,
    onSaveFilters: (Map<String, String>) -> Unit,
    onRedirect: (String, String) -> Unit,
    screen: VisualizationScreen,
    viewModel: VisualizationDetailViewModel = hiltViewModel(),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val data by viewModel.uiState
    // Filters are an empty map until filterFlow emits. Collection is paused while the lifecycle is
    // below STARTED.
    val filters by viewModel.filterStore.filterFlow.collectAsStateWithLifecycle(
        initialValue = mapOf(),
        lifecycleOwner = lifecycleOwner
    )

    VisualizationDetailScreen(
        modifier = Modifier,
        uiState = data,
        filters = filters,
        onShare = viewModel::getShareIntent,
        onPin = viewModel::createPinnedWidget,
        onWidgetFilterClick = { widget, filter ->
            viewModel.selectFilter(widget, filter)
            onFilterClick()
        },
        onSaveFilters = onSaveFilters,
        onRedirect = onRedirect,
        screen = screen,
        onFilterClick = onFilterClick
    )
}

@Composable
fun VisualizationDetailScreen(
    modifier: Modifier,
    uiState: DataState,
    onShare: suspend () -> Intent?,
    onPin: () -> Unit,
    filters: Map<String, String>,
    onWidgetFilterClick: (Widget, String) -> Unit,
    onSaveFilters: (Map<String, String>) -> Unit,
    onRedirect: (String, String) -> Unit,
    screen: VisualizationScreen,
    onFilterClick: () -> Unit,
) {
    val uiScope = rememberCoroutineScope()
    val showLoading = remember { mutableStateOf(true) }
    // Whenever a started activity returns, loading is shown again, whatever its result code.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        showLoading.value = true
    }
    val addFiltersContent = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }

    NrBackground {
    }
}

@Composable
fun VisualizationList(
    modifier: Modifier,
    isEditing: MutableState<Boolean>,
    filters: MutableState<String>,
    onFilterClick: (Widget, String) -> Unit,
    time: NRTime,
    widget: Widget,
    list: List<String>,
) {
    // The detail list always uses the full visualization type with its own loading indicator off.
    asyncVisualization(
        modifier = modifier.fillMaxSize(),
        widget = widget,
        time = time,
        list = list,
        showLoading = false,
        isLaunched = true,
        visualizationType = VisualizationType.FULL,
        feature = Feature.DASHBOARD_DETAIL,
        onFilterClick = { filter -> onFilterClick(widget, filter) },
        onSaveFilters = remember(filters, isEditing) {
            { query, _ ->
                filters.value = query
                // Saving a query always puts the list into editing mode.
                isEditing.value = true
            }
        },
    )
}
