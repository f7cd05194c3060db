package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.navigateToDashboardDetail

internal class DashboardDetailNavigation(
    private val navController: NavController,
    private val showDashboard: Boolean
): (String, String) -> Unit {

    override fun invoke(guid: String, name: String) {
        // showDashboard is fixed at construction and passed as useNrpDashboard for every dashboard opened
        // through this instance.
        navController.navigateToDashboardDetail(
            guid,
            name,
            showDashboard
        )
    }
}
