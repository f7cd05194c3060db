/*
 * Two composable routes each use the view model passed in, or ask Hilt for one when it is null.
 * Each reads the view model's current UI state and top bar state and hands them to a shared
 * screen, together with the caller's callbacks and method references back into the view model. The
 * scaffoldState and modifier parameters are accepted but not passed on.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/*
 * Routes for an APM entity's databases: a thin wrapper per screen that binds the shared screen to
 * this view model's state and selection methods, so the screen keeps no state of its own.
 */

@Composable
fun ApmEntityDatabasesPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityDatabasesPillDetailViewModel? = null,
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, which is usually the
    // navigation back stack entry. A non-null argument bypasses Hilt.
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityDatabasesPillDetailViewModel>()
    // The arguments are positional, so their order must match PillDetailScreen's parameters.
    // Swapping two lambdas of the same function type would still compile.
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
 * Builds the databases list screen, with chart, trace rows, sorting and group-by, from
 * ApmEntityDatabasesViewModel.
 */
@Composable
fun ApmEntityDatabasesRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onClickBack: () -> Unit,
    onClickRow: (String) -> Unit,
    onClickTraceRow: (String, String, String) -> Unit,
    onClickMoreDatabasesDetail: (String, String, String) -> Unit,
    onClickMoreSlowQueryTracesDetail: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityDatabasesViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityDatabasesViewModel>()
    // onClickTraceRow and onClickMoreDatabasesDetail share the type (String, String, String) ->
    // Unit, so swapping their positions compiles silently. The last four method references give
    // the screen its tab, sort and group-by actions.
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onClickRow,
        onClickTraceRow,
        onClickMoreDatabasesDetail,
        onClickMoreSlowQueryTracesDetail,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onClickBack,
    )
}
