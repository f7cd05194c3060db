/*
 * Handles the favorite button. It computes the flipped favorite flag, logs it in a button-click
 * event, then passes the guid and the new flag to onFavoriteToggle.
 */
package com.pribeto.feature.dashboard.list.ui

import analytics.reporting.ReportingPair

import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basemodels.favorite.Entity

class FavoriteToggleAction(
    private val entity: Entity,
    private val analytics: ReportingPair,
    private val onFavoriteToggle: (String, Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The entity is not changed here: when isFavorite is false, every call sends true until
        // the caller supplies an updated entity.
        val updatedFavorite = !entity.isFavorite
        analytics.eventTracker.trackEvent(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.BUTTON_CLICKED,
            mapOf(
                "currentScreen" to "Dashboard List",
                "itemName" to "Favorite",
                "isFavorite" to updatedFavorite,
                "typeOfEvent" to "actionEvent"
            )
        )
        onFavoriteToggle(entity.guid, updatedFavorite)
    }
}
