/*
 * Turns a key transaction tab pick into a route and opens it through safeNavigate. The entity guid
 * given at construction leads every route, and the time range always goes last as the time query
 * parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function4
import keytransactionroutes.EmptyDestination
import keytransactionroutes.LoadingDestination
import keytransactionroutes.ResultDestination

internal class NavigateToKeyTransactionTab(
    private val navController: NavHostController,
    private val entityGuid: String,
) : Function4<String, String, String, String, Unit> {

    /**
     * Parameters: 0 = selected tab name ("Tags", "Teams", or "Errors")
     *             1, 2 = route segments appended to the tab route
     *             3 = timeRange
     */

    override fun invoke(
        tabName: String,
        selectedNavigateFromScreen: String,
        p2: String,
        timeRange: String
    ) {
        // A tab name other than these three matches no branch, so nothing is opened.
        when (tabName) {
            "Tags" -> {
                navController.safeNavigate("$entityGuid/${EmptyDestination.destination.route}/$selectedNavigateFromScreen/$p2?time=$timeRange")
            }
            "Teams" -> {
                // Only this branch leaves out selectedNavigateFromScreen, so its route has one
                // segment after the destination route instead of two.
                navController.safeNavigate("$entityGuid/${ResultDestination.destination.route}/$p2?time=$timeRange")
            }
            "Errors" -> {
                navController.safeNavigate("$entityGuid/${LoadingDestination.destination.route}/$selectedNavigateFromScreen/$p2?time=$timeRange")
            }
        }
    }
}
