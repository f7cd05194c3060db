package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/*
 * Route entry points for the JS errors screens. Each resolves its view model through Hilt and
 * hands its state and bound callbacks to a shared screen.
 */

/** Pill detail route: one error's pill detail screen. */
@Composable
fun BrowserEntityJSErrorsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onNavIconClick: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: BrowserEntityJSErrorsPillDetailViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<BrowserEntityJSErrorsPillDetailViewModel>()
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

/**
 * Main JS errors route: rows open the error's trace detail, the triple-dot menu the pill list and
 * the charts the generic viz detail.
 */
@Composable
fun BrowserEntityJSErrorsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onNavigationButtonClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onSubsectionClick: (String, String, String) -> Unit,
    onSubsectionPillClick: (String, String, String) -> Unit,
    onFacetClick: (String, String, String, String, String, String) -> Unit,
    viewModel: BrowserEntityJSErrorsViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<BrowserEntityJSErrorsViewModel>()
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
