/*
 * Click handler for the top bar menu icon: it records an icon-click analytics event for the Widget
 * Detail screen, then calls setFlag(true) on the expanded state that TopBarActions passes to
 * DropdownMenu.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.MutableState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

class MenuIconClick(
    private val reportWidgetEvent: ReportingPair,
    private val expanded: MutableState<Boolean>,
) : (() -> Unit) {
    override fun invoke() {
        reportWidgetEvent.eventTracker.track(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.ICON_CLICKED,
            mapOf(
                "currentScreen" to "Widget Detail",
                "itemName" to "Menu",
                "typeOfEvent" to "actionEvent",
            )
        )
        expanded.setFlag(true)
    }
}
