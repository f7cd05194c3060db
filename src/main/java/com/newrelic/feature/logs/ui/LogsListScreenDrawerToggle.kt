/*
 * Handles the menu button on the logs screen. When callbacks are supplied, it runs the open
 * callback and then the close callback and leaves the drawer alone. Otherwise it toggles the
 * scaffold drawer, logging an analytics event only when opening.
 */
package com.newrelic.feature.logs.ui

import analytics.AnalyticsEvents
import androidx.compose.material.ScaffoldState
import app.analytics.AnalyticsEvents2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogsListScreenDrawerToggle(
    private val hasCallbacks: Boolean,
    private val onOpenCallback: () -> Unit,
    private val onCloseCallback: () -> Unit,
    private val scaffoldState: ScaffoldState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        if (hasCallbacks) {
            onOpenCallback()
            onCloseCallback()
        } else if (scaffoldState.drawerState.isOpen) {
            // Drawer open and close are suspend calls, so each is launched in scope and invoke
            // returns before the animation ends.
            scope.launch { scaffoldState.drawerState.close() }
        } else {
            AnalyticsEvents2.recordEventWithAttributes(
                AnalyticsEvents.GENERIC_HAMBURGER_MENU_CLICKED,
                AnalyticsEvents2.toAttributes(mapOf("screenName" to "Logs"))
            )
            scope.launch { scaffoldState.drawerState.open() }
        }
    }
}
