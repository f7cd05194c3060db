/*
 * Opens team views from a list of team entities for the held entity guid: a single entry goes
 * straight to its route, and any other count goes to the helper.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function2
import app.entitydetail.ViewNavigator.navigateToEntities

internal class EntityDetailGraphs72(private val navController: NavHostController, private val entityGuid: String): Function2<List<String>, String, Unit> {
    override fun invoke(entities: List<String>, timeRangeName: String) {
        // An empty list also takes the helper branch, so entities[0] is read only when one entry
        // exists.
        if (entities.size == 1) {
            // Example: ["t1"] with "1h" gives generic_entity_teams_route/t1?time=1h.
            val route = "generic_entity_teams_route/${entities[0]}?time=$timeRangeName"
            navController.safeNavigate(route)
        } else {
            // Not exactly one team: let the helper pick the screen
            navigateToEntities(navController, entityGuid, entities, timeRangeName)
        }
    }
}
