/*
 * Composable entry points for the APM transactions pill-detail and chart-trace screens. Each takes
 * the view model it is given or else resolves one with hiltViewModel. It reads the view model's UI
 * state and top bar state while composing, then passes those values, the caller's callbacks and
 * bound view model methods to a shared screen.
 */
package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen


/**
 * The screen gets the current values of the view model's UI state and top bar data, the caller's
 * callbacks, and the view model's tab and instance selection.
 */
@Composable
fun ApmEntityTransactionsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityTransactionsPillDetailViewModel? = null,
) {
    // hiltViewModel is called only when no view model is passed, so a given instance is used as
    // is.
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityTransactionsPillDetailViewModel>()
    // The arguments are positional, so their order must match the parameter order of
    // PillDetailScreen.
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
 * Works like the pill detail route but for the chart trace screen, with the group-by callbacks
 * added.
 */
@Composable
fun ApmEntityTransactionsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onClickBack: () -> Unit,
    onClickRow: (String) -> Unit,
    onClickTraceRow: (String, String, String) -> Unit,
    onClickMoreTransactionsDetail: (String, String, String) -> Unit,
    onClickMoreTransactionTracesDetail: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityTransactionsViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityTransactionsViewModel>()
    // Tab, sort and group-by changes are method references bound to this view model, so the
    // screen's selections go back to it.
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onClickRow,
        onClickTraceRow,
        onClickMoreTransactionsDetail,
        onClickMoreTransactionTracesDetail,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onClickBack,
    )
}
