/*
 * Two Compose routes for a mobile entity's HTTP requests: a pill detail and a list with charts.
 * Each takes the view model it is given or, if none, one from Hilt. It reads that view model's
 * state and top bar state during composition and passes them, with the caller's navigation
 * lambdas, to a shared screen. User choices such as tab, instance, sort key and grouping go back
 * to the view model through method references.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/**
 * The HTTP requests pill detail screen, fed the UI state and top bar data of its view model.
 */
@Composable
fun httpRequestsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: MobileHttpRequestsPillDetailViewModel? = null,
) {
    // A view model that is passed in is used as is. Only a null one makes Hilt supply one, scoped
    // to the current view model store owner, such as the navigation entry.
    val resolvedViewModel = viewModel ?: hiltViewModel<MobileHttpRequestsPillDetailViewModel>()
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
 * The HTTP requests list tab: the triple-dot menu opens the pill list (with the current sort key) and
 * the charts the generic viz detail.
 */
@Composable
fun httpRequestsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBackClick: () -> Unit,
    onDropDownAction: (String) -> Unit,
    onClickItemsNavigation: (String, String, String) -> Unit,
    onTripleDotDropDownClick: (String, String, String?, String) -> Unit,
    onChartClickNavigation: (String, String, String, String, String, String) -> Unit,
    viewModel: MobileEntityHttpRequestsViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<MobileEntityHttpRequestsViewModel>()
    // The triple-dot handler is built from the caller's lambda and the view model, so it can add
    // view model data before navigating.
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onDropDownAction,
        onClickItemsNavigation,
        MobileEntityHttpRequestsRoutePillDetailCallback(onTripleDotDropDownClick, resolvedViewModel),
        onChartClickNavigation,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onBackClick,
    )
}
