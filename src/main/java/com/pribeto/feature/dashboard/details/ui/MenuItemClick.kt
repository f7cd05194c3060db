/*
 * Handles a tap on one dropdown entry. It logs a click event that names the entry's second value
 * as the sub page, stores the entry's index as the selected label, and then collapses the menu.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.runtime.MutableState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

internal class MenuItemClick(
    private val tracker: ReportingPair,
    private val pair: Pair<String, String>,
    private val selectedLabelState: MutableState<Int?>,
    private val index: Int,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        tracker.eventTracker.trackEvent(
            workflowName = WorkflowNames.NRP_DASHBOARD,
            eventName = EventNames.BUTTON_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard Summary",
                "itemName" to "SubPage: ${pair.second}",
                "typeOfEvent" to "actionEvent"
            )
        )
        // The stored index is the item's position in the list that MenuItemsContent iterates.
        selectedLabelState.value = index
        menuExpanded.value = false
    }
}
