/*
 * Navigation options block that pops up to "dashboard_list_route" and, through InclusivePopUpTo,
 * removes that entry as well.
 */
package com.newrelic.feature.results

import androidx.navigation.NavOptionsBuilder

object PopUpToDashboardList : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("dashboard_list_route", InclusivePopUpTo)
    }
}
