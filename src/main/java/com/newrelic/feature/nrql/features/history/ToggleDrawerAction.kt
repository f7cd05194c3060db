/*
 * Builds a click handler that closes the scaffold's drawer if it is open, and otherwise records a
 * hamburger-menu analytics event tagged with the Query History screen name and then opens the
 * drawer.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.material.ScaffoldState
import app.analytics.AnalyticsEvents2
import tracking.toEventMetadata
import analytics.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ToggleDrawerAction(
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
): () -> Unit {
    // The open state is read each time the handler runs, not when it is built, so one handler
    // keeps toggling correctly.
    return {
        if (scaffoldState.drawerState.isOpen) {
            scope.launch { scaffoldState.drawerState.close() }
        } else {
            AnalyticsEvents2.recordEventWithAttributes(
                breadcrumb = AnalyticsEvents.GENERIC_HAMBURGER_MENU_CLICKED,
                eventAttributes = mapOf(
                    "screenName" to "Query History",
                ).toEventMetadata(),
            )
            scope.launch { scaffoldState.drawerState.open() }
        }
    }
}
