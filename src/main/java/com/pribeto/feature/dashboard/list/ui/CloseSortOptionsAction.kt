/*
 * Reports a Close button click to the analytics tracker and then collapses the sort options menu;
 * as a () -> Unit, an instance can be passed straight to any click callback.
 */
package com.pribeto.feature.dashboard.list.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.MutableState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

/** Tracks the close action and closes the sort options menu. */
internal class CloseSortOptionsAction(
    private val reporting: ReportingPair,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        reporting.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.BUTTON_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard List Sort Options",
                "itemName" to "Close",
                "typeOfEvent" to "actionEvent"
            )
        )
        // Writing false to the shared state hides the menu that reads it, after the event is sent.
        expanded.value = false
    }
}
