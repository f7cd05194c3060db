/*
 * Removes entries from the back stack down to the logs time picker route, and removes that route
 * too because inclusive is true.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class EntityDetailGraphs34_6_5_1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack("logs_time_picker_route", true)
    }
}
