/*
 * Opens the APM entity language screen under a prefix chosen by the caller; for example, prefix
 * "p", domain "d" and guid "g" give "p/apm_entity_language_route/d/g".
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs66(private val navController: NavHostController, private val routePrefix: String) : (String, String) -> Unit {
    override fun invoke(domain: String, guid: String) {
        navController.safeNavigate("$routePrefix/apm_entity_language_route/$domain/$guid")
    }

}
