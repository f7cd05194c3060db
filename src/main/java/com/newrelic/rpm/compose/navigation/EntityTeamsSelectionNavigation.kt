package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import entitydetail.EntityRoutes

/**
 * Teams callback that picks the destination from the number of entities passed.
 * A single entity opens the generic entity teams route; otherwise the list is
 * handed to [EntityRoutes.navigateToEntities].
 */
class EntityTeamsSelectionNavigation(
    private val navController: NavHostController,
    private val baseRoute: String,
) : (List<String>, String) -> Unit {
    override fun invoke(entityGuids: List<String>, time: String) {
        // Exactly one guid opens the teams route directly; an empty list and longer lists both go
        // to navigateToEntities with baseRoute.
        if (entityGuids.size == 1) {
            val route = "generic_entity_teams_route/${entityGuids[0]}?time=$time"
            navController.safeNavigate(route)
        } else {
            EntityRoutes.navigateToEntities(navController, baseRoute, entityGuids, time)
        }
    }
}
