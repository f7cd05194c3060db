/*
 * Navigates to "nrp_dashboard_list_route" through safeNavigate, using PopUpToDashboardList as the
 * options block.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate

class DashboardListNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() =
        navController.safeNavigate("nrp_dashboard_list_route", PopUpToDashboardList)
}
