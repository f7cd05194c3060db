package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreen

/*
 * Entry points for the external services screens. Each one resolves its view model, reads the
 * current state once per run, and passes that state and bound callbacks to a shared screen
 * composable. External services have no trace screen: the container-detail click stands in the
 * trace row's place.
 */

@Composable
fun ApmEntityExternalServicesPillDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onBack: () -> Unit,
    onAction: (String) -> Unit,
    onTraceClick: (String, String, String) -> Unit,
    onVizClick: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityExternalServicesPillDetailViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityExternalServicesPillDetailViewModel>()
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

@Composable
fun ApmEntityExternalServicesRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier? = Modifier,
    onClickBack: () -> Unit,
    onClickRow: (String) -> Unit,
    onClickContainerDetail: (String, String, String) -> Unit,
    onClickAllExternalService: (String, String, String) -> Unit,
    onClickAllContainerDetail: (String, String, String, String, String, String) -> Unit,
    viewModel: ApmEntityExternalServicesViewModel? = null,
) {
    val resolvedViewModel = viewModel ?: hiltViewModel<ApmEntityExternalServicesViewModel>()
    EntityPillChartTrace.Screen(
        resolvedViewModel.config,
        resolvedViewModel.uiState.value,
        resolvedViewModel.getTopBarState().value,
        onClickRow,
        onClickContainerDetail,
        onClickAllExternalService,
        onClickAllContainerDetail,
        resolvedViewModel::selectTab,
        resolvedViewModel::selectSortKey,
        resolvedViewModel::loadGroupByData,
        resolvedViewModel::setGroupBy,
        onClickBack,
    )
}
