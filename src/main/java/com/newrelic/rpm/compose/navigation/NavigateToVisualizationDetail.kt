/*
 * Opens the visualization detail screen through a route made from the guid and account id, with
 * the scope sent as the time parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToVisualizationDetail(
    private val navController: NavHostController
) : (String, String, String) -> Unit {
    override fun invoke(guid: String, accountId: String, scope: String) {
        navController.safeNavigate(
            route = buildString {
                append("viz_detail_route")
                append("/")
                append(guid)
                append("/")
                append(accountId)
                append("?time=")
                append(scope)
            }
        )
    }
}
