/*
 * Serves as a no-argument click callback for one recent-search entry: it records an item-clicked
 * event for the dashboard search screen, tagged with the entry text, then hands that text to the
 * selection callback.
 */
package com.pribeto.feature.dashboard.search.ui

import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import analytics.reporting.ReportingPair

/**
 * Click handler class for recent search items.
 */
class RecentSearchItemClick(
    private val tracker: ReportingPair,
    private val itemName: String,
    private val onItemSelected: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        tracker.eventTracker.track(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.ITEM_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard Search",
                "itemName" to itemName,
                "listName" to "Recent Searches",
                "typeOfEvent" to "actionEvent"
            )
        )
        // This runs only after tracking, so the event is already recorded even if the callback
        // navigates away or throws.
        onItemSelected(itemName)
    }
}
