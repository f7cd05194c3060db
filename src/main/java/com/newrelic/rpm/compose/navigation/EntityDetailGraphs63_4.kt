/*
 * Tags callback used by the workload route; it builds the same tags route as EntityDetailGraphs61,
 * putting the second argument into time.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs63_4(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(guid: String, accountId: String) {
        navController.safeNavigate("generic_entity_tags_route/$guid?time=$accountId")
    }

}
