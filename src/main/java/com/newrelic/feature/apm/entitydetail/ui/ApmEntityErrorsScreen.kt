/*
 * Provides two composable routes for an APM entity's error views. Each takes the caller's view
 * model if given, or else one from Hilt. Each reads that model's current UI and top bar state and
 * passes them, with the caller's callbacks and the model's own handlers, positionally to a shared
 * screen. The errors route also adds expected-errors content to its screen.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.lifecycle.ComposableData

/**
 * Errors pill detail screen for an APM entity.
*/
@Composable
fun ApmEntityErrorsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityErrorsPillDetailViewModel? = null,
) {
    // A non-null view model from the caller is used as is; Hilt supplies one only when the
    // argument is null.
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityErrorsPillDetailViewModel>()
    // Arguments are positional, so their order must match the screen's parameters; tab and
    // instance selections go back to the view model.
    PillDetailScreen(
        resolvedViewModel.entity,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onAction,
        onTraceClick,
        onVizClick,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectInstance,
        onBack,
    )
}

/**
 * Errors chart and trace screen for an APM entity, headed by the expected-errors content.
*/
@Composable
fun ApmEntityErrorsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onClickBack: () -> Unit,
    onClickRow: (String) -> Unit,
    onClickTraceRow: (String, String, String) -> Unit,
    onClickMoreErrorsDetail: (String, String, String) -> Unit,
    onClickMoreErrorTracesDetail: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityErrorsViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityErrorsViewModel>()

    // The state is seeded once from the model's flag; remember keeps it across recompositions, so
    // later changes to that field do not reset it.
    val showExpectedErrors = remember { mutableStateOf(resolvedViewModel.showExpectedErrors) }
    // The content gets both the shared state and the model, so it can read and change the toggle.
    val expectedErrorsContent: @Composable () -> Unit = {
        ApmEntityErrorsExpectedErrorsContent(showExpectedErrors, resolvedViewModel).Content()
    }

    // The expected-errors content goes in as a one-element list of ComposableData.
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onClickRow,
        onClickTraceRow,
        onClickMoreErrorsDetail,
        onClickMoreErrorTracesDetail,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onClickBack,
        listOf(ComposableData(expectedErrorsContent)),
    )
}
