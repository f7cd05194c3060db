/*
 * Wraps DashboardDetailVariablesScreen.Route as a composable function object holding the finish
 * callback and view model.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable

private class RouteRecompose(private val onFinished: () -> Unit, private val viewModel: DashboardDetailVariablesViewModel) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DashboardDetailVariablesScreen.Route(onFinished, viewModel)
    }
}
