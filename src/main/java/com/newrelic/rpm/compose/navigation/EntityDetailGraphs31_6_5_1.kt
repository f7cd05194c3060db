/*
 * Pops the back stack up to and including logs_time_picker_route, removing that entry and every
 * entry above it.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class EntityDetailGraphs31_6_5_1(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack(route = "logs_time_picker_route", inclusive = true)
    }
}
