/*
 * Opens a dashboard's detail screen by guid and uuid, passing along the fromList flag fixed at
 * construction and the source label "DASHBOARD_LIST".
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

class NavigateToDashboardDetail(
    private val navController: NavHostController,
    private val fromList: Boolean
) : (String, String) -> Unit {
    override fun invoke(guid: String, uuid: String) {
        navController.navigateToDashboardDetail(guid, uuid, fromList,
            "DASHBOARD_LIST")
    }
}
