/*
 * Opens the entity tags screen with the guid as a path segment and time as a query parameter, for
 * example generic_entity_tags_route/g1?time=30m.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericEntityTagsNavigation(private val navController: NavHostController) :
    Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, time: String) {
        val route = "generic_entity_tags_route/" + entityGuid + "?time=" + time
        navController.safeNavigate(route)
    }
}
