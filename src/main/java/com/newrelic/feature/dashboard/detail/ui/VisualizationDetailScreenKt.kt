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
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ui.NrBackground
import com.newrelic.widget.compose.asyncVisualization
import app.features.ProductFeatures
import app.ui.keys.DataState
import com.newrelic.core.nrql.domain.NrqlFilter
import org.json.JSONObject

/**
 * Connects the view model to the screen: share, add to homescreen and the filters a chart selection adds (which then
 * go back to the dashboard).
 */
@Composable
internal fun VisualizationDetailRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onEditQuery: (String, String?) -> Unit,
    logsAction: (String, String, String, String) -> Unit,
    viewModel: VisualizationDetailViewModel = hiltViewModel(),
) {
    val data by viewModel.uiState

    VisualizationDetailScreen(
        modifier = Modifier,
        screenState = data,
        onRedirect = { VisualizationDetailRouteFunction1(viewModel)() },
        onBack = onBack,
        // Each filter change carries the widget's own linked entity guids (VisualizationListCallback).
        linkedEntityMap = emptyMap(),
        onSaveFilters = VisualizationDetailRouteOnAddFilters(viewModel, onBack)::invoke,
        onNavigate = onNavigate,
        filtersContent = onEditQuery,
        logsAction = logsAction,
        onRefresh = VisualizationDetailRouteFunction2(viewModel)::invoke,
    )
}

@Composable
internal fun VisualizationDetailScreen(
    modifier: Modifier,
    screenState: DataState,
    onRedirect: suspend () -> Intent,
    onBack: () -> Unit,
    linkedEntityMap: Map<String, List<String>>,
    onSaveFilters: (List<NrqlFilter>, List<String>) -> Unit,
    onNavigate: (String) -> Unit,
    filtersContent: (String, String?) -> Unit,
    logsAction: (String, String, String, String) -> Unit,
    onRefresh: () -> Unit,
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
        VisualizationDetailScreenContent(
            // The JSON details of a log row show while this is set (the list sets it); it starts unset.
            showLoading = addFiltersContent,
            dataState = screenState,
            errorMessage = error,
            modifierCompanion = Modifier,
            onBack = onBack,
            onSaveFilters = onSaveFilters,
            linkedEntityMap = linkedEntityMap,
            onRefresh = onRefresh,
            onNavigate = onNavigate,
            addFiltersContent = filtersContent,
            scope = uiScope,
            launcher = launcher,
            onLauncherResult = onRedirect,
            showFilterDialog = showLoading,
            logsAction = logsAction,
        )()
    }
}

@Composable
internal fun VisualizationList(
    modifier: Modifier,
    filterText: MutableState<String>,
    isEditing: MutableState<Boolean>,
    onFilterChange: (List<NrqlFilter>, List<String>) -> Unit,
    time: NRTime,
    widget: Widget,
    linkedEntityGuids: List<String>,
) {
    // The detail list always uses the full visualization, not the compact card.
    asyncVisualization(
        modifier = modifier.fillMaxSize(),
        widget = widget,
        time = time,
        compact = false,
        productFeatures = ProductFeatures.DASHBOARDS,
        querySourceFeature = Feature.DASHBOARD_DETAIL,
        // A chart selection gives the filters to add (heat map cells, for example).
        onSelect = { selection ->
            (selection as? List<*>)?.filterIsInstance<NrqlFilter>()?.takeIf { it.isNotEmpty() }
                ?.let { VisualizationListCallback(onFilterChange, widget)(it) }
        },
        // A log row opens the JSON details of that row.
        onActionSelect = { row, _ ->
            VisualizationListFilterChange(filterText, isEditing)(true, JSONObject(row as? Map<*, *> ?: emptyMap<String, Any?>()).toString())
        },
    )
}
