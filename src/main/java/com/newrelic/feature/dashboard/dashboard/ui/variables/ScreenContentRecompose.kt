/*
 * Wraps DashboardDetailVariablesScreen.ScreenContent as a composable function object, keeping the
 * dashboard state, title and both callbacks as fields.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable
import singleton.DashboardUiState

private class ScreenContentRecompose(private val screen: DashboardUiState, private val title: String, private val onLoadDashboardList: () -> Unit, private val onRefresh: () -> Unit) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DashboardDetailVariablesScreen.ScreenContent(screen, title, onLoadDashboardList, onRefresh)
    }
}
