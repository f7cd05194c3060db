/*
 * Draws a 40 dp favourite button for one entity and handles its click. The click first reports a
 * button event to the analytics tracker and then calls onFavoriteChanged. Both receive the
 * inverted favourite flag, so the tracked event and the callback always carry the same value.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import analytics.reporting.ReportingPair
import app.ui.state2.VectorIcon
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.basemodels.favorite.Entity

private class ItemIconContent(
    private val icon: ImageVector,
    private val tint: Long,
    private val contentDescription: String,
    private val entity: Entity,
    private val analytics: ReportingPair,
    private val onFavoriteChanged: (String, Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 40 dp size applies to the whole button, not only to the icon inside it.
        val modifier = Modifier.size(40.dp)
        NrpImageButton(
            VectorIcon(icon, tint),
            contentDescription,
            {
                // Reports the toggle, then passes the new favorite state on
                val newFavorite = !entity.isFavorite
                // For an entity with isFavorite true, this records "isFavorite" as false, which is
                // the state the click asks for rather than the state it leaves.
                analytics.eventTracker.trackEvent(
                    WorkflowNames.NRP_DASHBOARD,
                    EventNames.BUTTON_CLICKED,
                    mapOf(
                        "currentScreen" to "Dashboard Search",
                        "itemName" to "Favorite",
                        "isFavorite" to newFavorite,
                        "typeOfEvent" to "actionEvent",
                    ),
                )
                // The entity is identified by its guid, and the same newFavorite value sent to
                // analytics is passed here.
                onFavoriteChanged(entity.guid, newFavorite)
            },
            modifier,
        )
    }
}
