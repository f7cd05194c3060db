/*
 * Toggles the scaffold drawer on the Alerts screen's Incidents tab, and logs a hamburger-menu
 * analytics event only when it opens the drawer.
 */
package com.newrelic.feature.alert.compose

import analytics.AnalyticsEvents
import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.Analytics

internal class DrawerToggleIncidentsAction(
    private val scaffoldState: ScaffoldState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Closing the drawer logs nothing and launches close() so the caller does not wait for the
        // animation.
        if (scaffoldState.drawerState.isOpen) scope.launch { scaffoldState.drawerState.close() } else {
            // This attribute map is the only difference from DrawerToggleAction, so analytics can
            // tell which tab the menu was opened from.
            val attributes = mapOf("screenName" to "Alerts", "selectedTab" to "Incidents")
            Analytics.logEvent(AnalyticsEvents.GENERIC_HAMBURGER_MENU_CLICKED, Analytics.toAttributes(attributes))
            scope.launch { scaffoldState.drawerState.open() }
        }
    }
}
