/*
 * Chooses a destination from an entity list for the entityGuid fixed at construction: a single
 * entity opens its tab directly, and any other count opens the entities list.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.entitydetail.ViewNavigator

class EntityDetailGraphs64(private val navController: NavHostController, private val entityGuid: String) : (String, List<String>, String, String) -> Unit {
    override fun invoke(domain: String, entities: List<String>, accountId: String, alertsEntityGuid: String) {
        // An empty list also takes the else branch, so entities[0] is read only when it exists:
        // ["a"] opens tab "a", while ["a","b"] opens the list.
        if (entities.size == 1) {
            ViewNavigator.navigateToTab(navController, domain, entityGuid, entities[0], accountId, alertsEntityGuid)
        } else {
            ViewNavigator.navigateToEntities(navController, entityGuid, entities, alertsEntityGuid)
        }
    }

}
