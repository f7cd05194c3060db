/*
 * Builds the generic visualization detail route from its four strings and navigates to it through
 * safeNavigate on the held controller.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NrNavHostKtEntityDetailGraphs45(private val navController: NavHostController): Function4<String, String, String, String, Unit> {
    override fun invoke(
        entityType: String,
        entityGuid: String,
        entityName: String,
        time: String
    ) {
        // For example, type APM, GUID abc, name web and time 30m give
        // generic_viz_detail_route/APM/abc/web?time=30m.
        val fullRoute = "generic_viz_detail_route/$entityType/$entityGuid/$entityName?time=$time"
        navController.safeNavigate(fullRoute)
    }
}
