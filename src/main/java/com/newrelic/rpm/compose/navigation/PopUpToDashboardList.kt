/*
 * Supplies navigation options that pop the back stack up to the dashboard list destination.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavOptionsBuilder
import com.newrelic.feature.results.InclusivePopUpTo

object PopUpToDashboardList : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        // The target is "nrp_dashboard_list_route", and InclusivePopUpTo configures how that pop
        // is done.
        navOptionsBuilder.popUpTo("nrp_dashboard_list_route", InclusivePopUpTo)
    }
}
