/*
 * Handles a tap on a list row. If a selection is pending, the tap only clears it. Otherwise it
 * logs an item-click analytics event and opens the entity.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState

import analytics.reporting.ReportingPair

import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basemodels.dashboard.DashboardSelectedItem
import com.pribeto.basemodels.favorite.Entity

class DashboardListSelectAction(
    private val selectedItemState: MutableState<DashboardSelectedItem?>,
    private val entity: Entity,
    private val analytics: ReportingPair,
    private val onEntityClick: (String, String, String) -> Unit
) : () -> Unit {

    override fun invoke() {
        if (selectedItemState.value != null) {
            // A pending selection is cleared instead of opening the entity.
            selectedItemState.value = null
            return
        }

        // An entity whose name is null is skipped entirely: no event is logged and onEntityClick
        // is not called.
        entity.name?.let { entityName ->
            analytics.eventTracker.trackEvent(
                WorkflowNames.NRP_DASHBOARD,
                EventNames.ITEM_CLICKED,
                mapOf(
                    "currentScreen" to "Dashboard List",
                    "itemName" to entityName,
                    "listName" to "Dashboard List",
                    "typeOfEvent" to "actionEvent"
                )
            )
            // Sends the guid, the name and the fixed text "Dashboard List" to the caller's
            // handler.
            onEntityClick(entity.guid.toString(), entityName, "Dashboard List")
        }
    }
}
