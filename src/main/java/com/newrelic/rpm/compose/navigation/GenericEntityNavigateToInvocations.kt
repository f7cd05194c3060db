/*
 * Builds an invocations route from a guid, an account id and a time, appending each value
 * unencoded in that order, and opens it with the safeNavigate extension on the held
 * NavHostController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericEntityNavigateToInvocations(
    private val navController: NavHostController,
) : (String, String, String) -> Unit {

    /**
     * Same layout as cloud_watch_route, e.g. g, 42, t gives invocations_route/g/42?time=t. ROUTE
     * is public here.
     */
    override operator fun invoke(guid: String, accountId: String, time: String) {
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
        /**
         * Also serves as the first path segment of every route this class builds.
         */
        const val ROUTE = "invocations_route"
    }
}
