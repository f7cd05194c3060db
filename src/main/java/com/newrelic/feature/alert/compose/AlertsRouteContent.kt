/*
 * Wraps the alerts screen's callbacks and view model in an object you can call like a function.
 * Calling it from composition renders AlertsRoute with exactly the values fixed at construction.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

internal class AlertsRouteContent(
    private val scaffoldState: ScaffoldState,
    private val onSearchChanged: (String) -> Unit,
    private val onTabSwitched: (Int) -> Unit,
    private val onFiltersChanged: (Any) -> Unit,
    private val viewModel: AlertsViewModel
) {
    /**
     * Holds no state of its own, so each recomposition passes the same constructor values through.
     */
    @Composable
    operator fun invoke() {
        AlertsRoute(
            scaffoldState = scaffoldState,
            onSearchChanged = onSearchChanged,
            onTabSwitched = onTabSwitched,
            onFiltersChanged = onFiltersChanged,
            viewModel = viewModel,
        )
    }
}
