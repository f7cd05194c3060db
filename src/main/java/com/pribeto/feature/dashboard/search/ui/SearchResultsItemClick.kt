/*
 * Serves as the click callback for one search-result entity. It tracks an item-clicked event for
 * the dashboard search results list, then reports the entity's guid and name to the caller.
 */
package com.pribeto.feature.dashboard.search.ui

import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basemodels.favorite.Entity
import analytics.reporting.ReportingPair

/**
 * Click handler class for search result items.
 */
class SearchResultsItemClick(
    private val entity: Entity,
    private val tracker: ReportingPair,
    private val onEntityClick: (guid: String, entityName: String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val entityName = entity.name
        // An entity without a name is ignored entirely: no event is tracked and onEntityClick is
        // not called, so the click does nothing.
        if (entityName != null) {
            // Track the click
            tracker.eventTracker.track(
                WorkflowNames.NRP_DASHBOARD,
                EventNames.ITEM_CLICKED,
                mapOf(
                    "currentScreen" to "Dashboard Search",
                    "itemName" to entityName,
                    "listName" to "Dashboard Search Results",
                    "typeOfEvent" to "actionEvent"
                )
            )
            // Call the click callback
            onEntityClick(entity.guid, entityName)
        }
    }
}
