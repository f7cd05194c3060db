package com.newrelic.feature.apm.error.detail

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceScreen

/**
 * The APM error trace: the shared error trace screen over the view model's config, state and top
 * bar; the view model comes from Hilt unless the caller passes one. onNavigate never reaches the
 * content.
 */
@Composable
internal fun ApmErrorTraceDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier?,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    apmErrorTraceDetailViewModel: ApmErrorTraceDetailViewModel?,
) {
    val viewModel = apmErrorTraceDetailViewModel ?: hiltViewModel<ApmErrorTraceDetailViewModel>()
    EntityErrorTraceScreen.Screen(
        scaffoldState,
        modifier ?: Modifier,
        viewModel.config,
        viewModel.uiState.value,
        viewModel.tabState.value,
        viewModel::getShareIntent,
        viewModel::loadTabData,
        onBack,
    )
}
