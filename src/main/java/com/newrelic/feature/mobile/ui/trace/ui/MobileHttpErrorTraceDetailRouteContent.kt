/*
 * Composable entry for the HTTP error trace detail route that forwards its scaffold state,
 * modifier, callbacks and view model to MobileHttpErrorTraceDetailRoute.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MobileHttpErrorTraceDetailRouteContent(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onIndexSelected: (Int) -> Unit,
    viewModel: MobileHttpErrorTraceDetailViewModel
) {
    // Arguments are passed by position, so their order must match the callee's parameter order.
    MobileHttpErrorTraceDetailRoute(
        scaffoldState,
        modifier,
        onBack,
        onIndexSelected,
        viewModel
    )
}
