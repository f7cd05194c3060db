/*
 * Builds a CloudWatch route from an entity guid, an account id and a time, then hands it to the
 * controller's safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericEntityNavigateToCloudWatch(
    private val navController: NavHostController,
) : (String, String, String) -> Unit {

    override operator fun invoke(guid: String, accountId: String, time: String) {
        // For example, (g1, 42, 1h) gives cloud_watch_route/g1/42?time=1h; each value is appended
        // as given, with no encoding.
        val routeNavigation = StringBuilder()
            .append("$ROUTE/")
            .append(guid)
            .append("/")
            .append(accountId)
            .append("?time=")
            .append(time)
            .toString()
        navController.safeNavigate(routeNavigation)
    }

    companion object {
        private const val ROUTE = "cloud_watch_route"
    }
}
