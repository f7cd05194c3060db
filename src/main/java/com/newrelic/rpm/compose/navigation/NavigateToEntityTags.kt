/*
 * Navigates to the entity tags screen for one entity guid and carries the selected interval as the
 * time query parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToEntityTags(private val navController: NavHostController) :
    (String, String) -> Unit {
    override fun invoke(vizEntityGuid: String, selectedInterval: String) {
        val route =
            "generic_entity_tags_route/${vizEntityGuid}?time=${selectedInterval}"
        navController.safeNavigate(route)
    }
}
