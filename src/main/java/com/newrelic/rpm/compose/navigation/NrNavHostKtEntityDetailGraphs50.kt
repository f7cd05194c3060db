/*
 * Joins type, GUID and name as path segments and time as a query parameter, then navigates there
 * with safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostKtEntityDetailGraphs50(private val navController: NavHostController): Function4<String, String, String, String, Unit> {
    override fun invoke(
        entityType: String,
        entityGuid: String,
        entityName: String,
        time: String
    ) {
        // Example: type HOST, GUID g1, name db and time 1h yield
        // generic_viz_detail_route/HOST/g1/db?time=1h.
        val fullRoute = "generic_viz_detail_route/$entityType/$entityGuid/$entityName?time=$time"
        navController.safeNavigate(fullRoute)
    }
}
