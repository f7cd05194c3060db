package com.newrelic.feature.mobile.ui.trace.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceScreen

/**
 * Route entry point for a handled exception's trace: the shared error trace screen fed by its
 * view model; share builds the handled-exceptions link, a tab loads that tab's data.
 */
@Composable
fun MobileHexTraceDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onEvent: (String) -> Unit,
    mobileHexTraceDetailViewModel: MobileHexTraceDetailViewModel? = null,
) {
    val viewModel = mobileHexTraceDetailViewModel ?: hiltViewModel<MobileHexTraceDetailViewModel>()
    EntityErrorTraceScreen.Screen(
        scaffoldState,
        modifier,
        viewModel.config,
        viewModel.uiState.value,
        viewModel.tabState.value,
        MobileHexTraceDetailRouteShareFunction(viewModel)::invoke,
        MobileHexTraceDetailRouteTabFunction(viewModel)::invoke,
        onBack,
    )
}
