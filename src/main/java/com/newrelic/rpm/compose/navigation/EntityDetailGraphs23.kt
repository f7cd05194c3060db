/*
 * Opens team information for entities: a single guid goes straight to the teams route, while any
 * other count, including an empty list, goes to the entity-list navigator with the stored route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import app.entitydetail.ViewNavigator as EntityRoutes

internal class EntityDetailGraphs23(
    private val navController: NavHostController,
    private val entityRoute: String
) : Function2<List<String>, String, Unit> {

    override fun invoke(entityGuids: List<String>, time: String) {
        // Example: ["abc"] with time "1h" navigates to generic_entity_teams_route/abc?time=1h,
        // while two guids take the else branch.
        if (entityGuids.size == 1) {
            val guid = entityGuids[0]
            val route = "generic_entity_teams_route/" + guid + "?time=${time}"
            navController.safeNavigate(route = route)
        } else {
            EntityRoutes.navigateToEntities(navController, entityRoute, entityGuids, time)
        }
    }
}
