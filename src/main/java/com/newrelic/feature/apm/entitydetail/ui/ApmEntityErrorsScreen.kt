package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.lifecycle.ComposableData
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/**
 * Errors pill detail screen for an APM entity.
*/
@Composable
fun ApmEntityErrorsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    onNavigate: (String) -> Unit,
    tabsContent: @Composable (ListScreenConfig, () -> Unit, (ToolbarMenuItem?) -> Unit) -> Unit,
    chartContent : @Composable (ChartConfig?, () -> Unit, List<ComposableData>, @Composable (BaseInterval) -> Unit, () -> Unit, List<ChartPillProperty>) -> Unit,
    model: ApmEntityErrorsPillDetailViewModel = hiltViewModel()
) {
    val listConfig = model.config
    // The state and alertable data are read on every composition and passed down as they stand at
    // that moment.
    val state = model.uiState.value
    val alertableEntityData = model.alertableEntityData().value

    // Tab switches and sort changes go straight to the model through function references.
    PillDetailScreen(
        config = listConfig,
        state = state,
        alertableEntityData = alertableEntityData,
        onNavigate = onNavigate,
        tabsContent = tabsContent,
        chartContent = chartContent,
        switchTab = model::onSwitchTab,
        onSortByChanged = model::onSortByChanged,
        navigateUp = navigateUp
    )
}

/**
 * Errors chart and trace screen for an APM entity, headed by the expected-errors content.
*/
@Composable
fun ApmEntityErrorsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    navigateUp: () -> Unit,
    onNavigate: (String) -> Unit,
    tabsContent: @Composable (ListScreenConfig, () -> Unit, (ToolbarMenuItem?) -> Unit) -> Unit,
    contentLayout: @Composable (ListScreenConfig, () -> Unit, (ToolbarMenuItem?) -> Unit) -> Unit,
    chartContent : @Composable (ChartConfig?, () -> Unit, List<ComposableData>, @Composable (BaseInterval) -> Unit, () -> Unit, List<ChartPillProperty>) -> Unit,
    model: ApmEntityErrorsViewModel = hiltViewModel()
) {

    // Seeded from the model only on first composition. A later change to model.showExpectedErrors
    // is not picked up here, and the header reads this shared state.
    val showExpectedErrors = remember { mutableStateOf(model.showExpectedErrors) }
    val state = model.uiState.value
    val alertableEntityData = model.alertableEntityData().value
    // The header gets the same state object and model, so a toggle in the header shows up in this
    // state.
    val expectedErrorsContent: @Composable () -> Unit = {
        ApmEntityErrorsExpectedContent(showExpectedErrors, model)
    }

    // The expected-errors content is the only header entry, and it sits above the chart and trace
    // content.
    EntityPillChartTrace.Screen(
        config = model.config,
        state = state,
        alertableEntityData = alertableEntityData,
        onNavigate = onNavigate,
        tabChartListContent = tabsContent,
        contentLayout = contentLayout,
        chartContent = chartContent,
        switchTab = model::onSwitchTab,
        onSortByChanged = model::onSortByChanged,
        onShowGroupBy = model::onShowGroupBy,
        onGroupBySelected = model::onGroupBySelected,
        onBack = navigateUp,
        contentHeader = listOf(ComposableData(expectedErrorsContent))
    )
}
