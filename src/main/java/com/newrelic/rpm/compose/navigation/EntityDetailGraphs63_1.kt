/*
 * Back callback for the workload list; each call delegates once to navController.navigateUp.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

class EntityDetailGraphs63_1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }

}
