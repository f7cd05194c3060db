/*
 * Opens the dashboard filter screen by placing account id, entity guid and logs as three path
 * segments, in that fixed order and without encoding.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs27_6(
    private val navController: NavHostController
) : Function3<String, String, String, Unit> {

    override fun invoke(accountId: String, entityGuid: String, logs: String) {
        val route = "dashboard_filter_route/${accountId}/${entityGuid}/${logs}"
        navController.safeNavigate(route = route)
    }
}
