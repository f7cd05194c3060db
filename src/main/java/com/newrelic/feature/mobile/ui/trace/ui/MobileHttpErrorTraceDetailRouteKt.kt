package com.newrelic.feature.mobile.ui.trace.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceScreen

/**
 * Route entry point. It resolves its view model via Hilt and feeds its state and callbacks into
 * the shared error trace screen; share builds the HTTP errors link, a tab loads that tab's data.
 */
@Composable
fun MobileHttpErrorTraceDetailRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onEvent: (String) -> Unit,
    mobileHttpErrorTraceDetailViewModel: MobileHttpErrorTraceDetailViewModel? = null,
) {
    val viewModel = mobileHttpErrorTraceDetailViewModel ?: hiltViewModel<MobileHttpErrorTraceDetailViewModel>()
    EntityErrorTraceScreen.Screen(
        scaffoldState,
        modifier,
        viewModel.config,
        viewModel.uiState.value,
        viewModel.tabState.value,
        MobileHttpErrorTraceDetailRouteShareFunction(viewModel)::invoke,
        MobileHttpErrorTraceDetailRouteTabFunction(viewModel)::invoke,
        onBack,
    )
}
