/*
 * Holds every argument of a logsListRoute call so that the same call can be run again later as a
 * (Composer, Int) function. All state is fixed at construction, and each invoke passes those
 * captured values plus the Composer it receives.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.newrelic.common.date.NRTime

class LogsListRouteContent(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val modifier: Modifier,
    private val drawerEnabled: Boolean,
    private val backStackEntry: NavBackStackEntry,
    private val onMenuClick: () -> Unit,
    private val contentLambda: (Int, NRTime) -> Unit,
    private val topBarLambda: () -> Unit,
    private val fabLambda: () -> Unit,
    private val snackbarLambda: () -> Unit,
    private val drawerLambda: () -> Unit,
    model: LogsListViewModel,
    private val changed: Int,
    private val changed1: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * The changedFlags parameter does not feed the call; the flag words come from the captured
     * changed and changed1 values instead.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The low bit is set on changed before both flag words go through updateChangedFlags,
        // while defaults is passed on as it is.
        logsListRoute(
            scaffoldState,
            windowSizeClass,
            drawerEnabled,
            backStackEntry,
            onMenuClick,
            contentLambda,
            topBarLambda,
            fabLambda,
            snackbarLambda,
            drawerLambda,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
