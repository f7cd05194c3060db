/*
 * Two composables connect the Ajax request screens to their view models. Each uses the view model
 * it is given or asks Hilt for one, then hands the current state values and the view model's
 * selection methods to a shared screen. Navigation stays with the caller's lambdas.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/*
 * Route entry points for the Ajax requests screens. Each one resolves its view model, reads its
 * current state and passes that state plus bound view model callbacks to a shared screen.
 */

/** Pill detail route: one request's pill detail screen. */
@Composable
fun BrowserEntityAjaxRequestsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onNavIconClick: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: BrowserEntityAjaxRequestsPillDetailViewModel? = null,
) {
    // A passed view model is used as is; only when it is null does hiltViewModel provide one from
    // the current view model store owner.
    val resolvedViewModel = viewModel ?: hiltViewModel<BrowserEntityAjaxRequestsPillDetailViewModel>()
    // State and top bar values are read here and passed as plain values, so the screen reaches the
    // view model only through the two bound methods.
    PillDetailScreen(
        resolvedViewModel.entity,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onAction,
        onTraceClick,
        onVizClick,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectInstance,
        onNavIconClick,
    )
}

/** Main Ajax requests route. */
@Composable
fun BrowserEntityAjaxRequestsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onNavigationButtonClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onSubsectionClick: (String, String, String) -> Unit,
    onSubsectionPillClick: (String, String, String) -> Unit,
    onFacetClick: (String, String, String, String, String, String) -> Unit,
    viewModel: BrowserEntityAjaxRequestsViewModel? = null,
) {
    // Resolved the same way as the pill detail route, with this screen's own view model type.
    val resolvedViewModel = viewModel ?: hiltViewModel<BrowserEntityAjaxRequestsViewModel>()
    // The screen takes its arguments by position: the four click handlers in this order, then the
    // tab, sort and group-by methods, then the back action, so swapping two lambdas of the same
    // type would still compile.
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onActionClick,
        onSubsectionClick,
        onSubsectionPillClick,
        onFacetClick,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onNavigationButtonClick,
    )
}
