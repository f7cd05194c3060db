package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/*
 * Routes for a mobile entity's HTTP errors: a pill detail screen and a pill chart trace screen, each
 * fed the UI state and top bar data of its own view model.
 */

@Composable
fun MobileEntityHttpErrorsPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: MobileEntityHttpErrorsPillDetailViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<MobileEntityHttpErrorsPillDetailViewModel>()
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
 * The list tab: rows open the HTTP error's trace detail, the triple-dot menu the pill list (with the
 * current sort key) and the charts the generic viz detail.
 */
@Composable
fun MobileEntityHttpErrorsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBackClick: () -> Unit,
    onDropDownAction: (String) -> Unit,
    onClickItemsNavigation: (String, String, String) -> Unit,
    onTripleDotDropDownClick: (String, String, String?, String) -> Unit,
    onChartClickNavigation: (String, String, String, String, String, String) -> Unit,
    viewModel: MobileEntityHttpErrorsViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<MobileEntityHttpErrorsViewModel>()
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onDropDownAction,
        onClickItemsNavigation,
        MobileEntityHttpErrorsRoutePillDetailCallback(onTripleDotDropDownClick, resolvedViewModel),
        onChartClickNavigation,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onBackClick,
    )
}
