/*
 * Chooses a destination by how many guids are given: exactly one goes straight to that entity's
 * teams route, and any other count goes to an entity list under explorer.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import entities.EntityListNavigation

class NavigateToEntityTeams(private val navController: NavHostController) :
    (List<String>, String) -> Unit {
    override fun invoke(entityGuids: List<String>, time: String) {
        // Both zero and several guids take the list branch, so index 0 is read only when it
        // exists.
        if (entityGuids.size == 1) {
            val route = "generic_entity_teams_route/${entityGuids[0]}?time=$time"
            navController.safeNavigate(route)
        } else {
            EntityListNavigation.navigateToEntities(navController,"explorer",entityGuids,time)
        }
    }
}
