/*
 * Toggles the scaffold drawer on the Alerts screen's Issues tab, and logs a hamburger-menu
 * analytics event only when it opens the drawer.
 */
package com.newrelic.feature.alert.compose

import analytics.AnalyticsEvents
import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.Analytics

internal class DrawerToggleAction(
    private val scaffoldState: ScaffoldState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // The drawer state is read at tap time; close() and open() suspend while they animate, so
        // they run in launched coroutines and invoke returns at once.
        if (scaffoldState.drawerState.isOpen) scope.launch { scaffoldState.drawerState.close() } else {
            val attributes = mapOf("screenName" to "Alerts", "selectedTab" to "Issues")
            Analytics.logEvent(AnalyticsEvents.GENERIC_HAMBURGER_MENU_CLICKED, Analytics.toAttributes(attributes))
            scope.launch { scaffoldState.drawerState.open() }
        }
    }
}
