/*
 * Opens the entity tags screen: for example, guid "abc" and time "1h" give
 * generic_entity_tags_route/abc?time=1h, and neither value is encoded.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs27_4(
    private val navController: NavHostController
) : Function2<String, String, Unit> {

    override fun invoke(guid: String, time: String) {
        val route = "generic_entity_tags_route/" + guid + "?time=${time}"
        navController.safeNavigate(route = route)
    }
}
