package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Forwards every argument unchanged to InvocationsRoute. The view model is taken from the caller
 * rather than created here, so any state it holds belongs to the caller.
 */
@Composable
internal fun InvocationsRouteRestart(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onTimeRangeChanged: (String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    onInvocationClick: (String, String, String) -> Unit,
    viewModel: InvocationsViewModel,
) {
    InvocationsRoute(
        scaffoldState = scaffoldState,
        modifier = modifier,
        onBack = onBack,
        onTimeRangeChanged = onTimeRangeChanged,
        onWidgetClick = onWidgetClick,
        onInvocationClick = onInvocationClick,
        viewModel = viewModel,
    )
}
