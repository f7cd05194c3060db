package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/**
 * Renders PillDetailScreen from this view model. scaffoldState never reaches the screen.
 */
@Composable
fun BrowserEntityPageViewsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onNavIconClick: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: BrowserEntityPageViewsPillDetailViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<BrowserEntityPageViewsPillDetailViewModel>()
    // entity is a plain field; the other two are the current values of uiState and the top bar state.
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
 * Renders the shared EntityPillChartTrace screen from this view model's config and state. The
 * scaffold state does not reach the screen.
 */
@Composable
fun BrowserEntityPageViewsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onNavigationButtonClick: () -> Unit,
    onActionClick: (String) -> Unit,
    onSubsectionClick: (String, String, String) -> Unit,
    onSubsectionPillClick: (String, String, String) -> Unit,
    onFacetClick: (String, String, String, String, String, String) -> Unit,
    viewModel: BrowserEntityPageViewsViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<BrowserEntityPageViewsViewModel>()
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
