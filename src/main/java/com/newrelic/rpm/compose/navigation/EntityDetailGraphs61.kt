/*
 * Callback taking (guid, accountId) that opens the generic entity tags route, with the guid as a
 * path segment and the second argument as the time query value.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs61(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(guid: String, accountId: String) {
        navController.safeNavigate("generic_entity_tags_route/$guid?time=$accountId")
    }

}
