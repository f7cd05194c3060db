/*
 * Closes the time picker by popping the back stack through logs_time_picker_route, removing that
 * entry as well because inclusive is true.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class NrNavHostKtEntityDetailGraphs651(private val navController: NavHostController): Function0<Unit> {
    override fun invoke() {
        navController.popBackStack(route = "logs_time_picker_route", inclusive = true)
    }
}
