/*
 * Detail callback for workload entities that opens dashboard detail for a guid at a given time. It
 * passes replaceStack as useNrpDashboard and tags the origin as the entity detail screen.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

class EntityDetailGraphs63_3(
    private val navController: NavHostController,
    private val replaceStack: Boolean
) : (String, String) -> Unit {
    override fun invoke(guid: String, time: String) {
        navController.navigateToDashboardDetail(
            guid = guid,
            time = time,
            useNrpDashboard = replaceStack,
            fromScreen = "Entity Detail Screen"
        )
    }

}
