/*
 * Navigates to the generic visualization detail route built from the entity type, GUID, name and
 * time, using safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostKtEntityDetailGraphs55(private val navController: NavHostController) : Function4<String, String, String, String, Unit> {
    override fun invoke(
        entityType: String,
        entityGuid: String,
        entityName: String,
        time: String
    ) {
        // The strings go into the route exactly as passed, e.g. APM, x9, api and 7d give
        // generic_viz_detail_route/APM/x9/api?time=7d.
        val fullRoute = "generic_viz_detail_route/$entityType/$entityGuid/$entityName?time=$time"
        navController.safeNavigate(fullRoute)
    }
}
