/*
 * Navigates to the generic entity tags screen: (g1, 1h) becomes
 * generic_entity_tags_route/g1?time=1h, which goes to safeNavigate without encoding.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericEntityNavigateToTags(
    private val navController: NavHostController
) : (String, String) -> Unit {

    override operator fun invoke(entityGuid: String, time: String) {
        navController.safeNavigate("$ROUTE/$entityGuid?time=${time}")
    }

    companion object {
        const val ROUTE = "generic_entity_tags_route"
    }
}
