/*
 * Bundles the scaffold state, window size class, modifier, back callback and view model. When it
 * is invoked inside a composition, it passes them in that order to the LogAttributesRoute
 * composable.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class LogAttributesRouteContent(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val viewModel: LogsAttributesViewModel
) {
    @Composable
    operator fun invoke() {
        LogAttributesRoute(
            scaffoldState,
            windowSizeClass,
            modifier,
            onBack,
            viewModel
        )
    }
}
