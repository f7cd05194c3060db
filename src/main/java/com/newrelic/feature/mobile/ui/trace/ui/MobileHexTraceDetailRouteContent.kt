/*
 * Composable entry for the hex trace detail route that forwards its scaffold state, modifier,
 * callbacks and view model to MobileHexTraceDetailRoute.
 */
package com.newrelic.feature.mobile.ui.trace.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun MobileHexTraceDetailRouteContent(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onIndexSelected: (Int) -> Unit,
    viewModel: MobileHexTraceDetailViewModel
) {
    // Arguments are passed by position, so their order must match the callee's parameter order.
    MobileHexTraceDetailRoute(
        scaffoldState,
        modifier,
        onBack,
        onIndexSelected,
        viewModel
    )
}
