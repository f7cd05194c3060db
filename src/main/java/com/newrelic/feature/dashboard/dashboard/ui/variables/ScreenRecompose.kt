/*
 * Wraps DashboardDetailVariablesScreen.Screen as a composable function object, keeping the screen
 * state, title and both callbacks for a parameterless invoke.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable
import singleton.ScreenState

private class ScreenRecompose(private val state: ScreenState, private val title: String, private val onLoadDashboardList: () -> Unit, private val onRefresh: () -> Unit) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DashboardDetailVariablesScreen.Screen(state, title, onLoadDashboardList, onRefresh)
    }
}
