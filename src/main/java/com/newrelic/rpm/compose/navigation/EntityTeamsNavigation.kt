package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import entitydetail.EntityRoutes

/**
 * Teams callback that picks the destination from the number of entities passed.
 * A single entity opens the generic entity teams route; otherwise the list is
 * handed to [EntityRoutes.navigateToEntities].
 */
class EntityTeamsNavigation(
    private val navController: NavHostController,
    private val baseRoute: String,
) : (List<String>, String) -> Unit {
    /**
     * Only a list of exactly one guid takes the direct route; an empty list, like two or more,
     * goes to navigateToEntities.
     */
    override fun invoke(entityGuids: List<String>, time: String) {
        if (entityGuids.size == 1) {
            // For guid "g1" and time "1h" this gives generic_entity_teams_route/g1?time=1h, with
            // no baseRoute prefix.
            val route = "generic_entity_teams_route/${entityGuids[0]}?time=$time"
            navController.safeNavigate(route)
        } else {
            EntityRoutes.navigateToEntities(navController, baseRoute, entityGuids, time)
        }
    }
}
