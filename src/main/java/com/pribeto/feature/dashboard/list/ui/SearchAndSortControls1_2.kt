/*
 * Search button handler: it first records a button-click analytics event for the dashboard
 * workflow, tagged with the Dashboard List screen and the Search item, and then runs the search
 * callback with the captured pair.
 */
package com.pribeto.feature.dashboard.list.ui

import analytics.ReportingListener
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

internal class SearchAndSortControls1_2(
    private val analytics: ReportingListener,
    private val onSearch: (Pair<String?, String?>) -> Unit,
    private val pairValue: Pair<String?, String?>,
) : Function0<Unit> {
    override fun invoke() {
        analytics.eventTracker.track(
            workflow = WorkflowNames.NRP_DASHBOARD,
            eventName = EventNames.BUTTON_CLICKED,
            eventAttributes = mapOf(
                "currentScreen" to "Dashboard List",
                "itemName" to "Search",
                "typeOfEvent" to "actionEvent"
            )
        )
        onSearch(pairValue)
    }
}
