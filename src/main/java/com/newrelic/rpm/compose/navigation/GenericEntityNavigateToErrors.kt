/*
 * Navigates to the errors screen for one entity and one error fingerprint over a time range.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericEntityNavigateToErrors(
    private val navController: NavHostController,
) : (String, String, String) -> Unit {

    override operator fun invoke(entityGuid: String, fingerprint: String, time: String) {
        // For (g1, fp9, 1h) the route is errors_route/g1/fp9?time=1h; nothing is encoded, and
        // ROUTE is public, unlike the CloudWatch prefix.
        val routeNavigation = StringBuilder()
            .append("$ROUTE/")
            .append(entityGuid)
            .append("/")
            .append(fingerprint)
            .append("?time=")
            .append(time)
            .toString()
        navController.safeNavigate(routeNavigation)
    }

    companion object {
        const val ROUTE = "errors_route"
    }
}
