/*
 * Back callback in an @Instrumented class that moves the held controller up one level of
 * navigation.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class NrNavHostKtEntityDetailGraphs58(private val navController: NavHostController): Function0<Unit> {
    override fun invoke() {
        // The field is copied into a NavController-typed local, so the navigateUp calls below take
        // the base type.
        var navController: NavController = this.navController
        if (navController == null) {
            navController.navigateUp()
        } else {
            // The controller is handed to the agent's NavigationController.navigateUp rather than
            // calling navigateUp on it directly.
            NavigationController.navigateUp(navController)
        }
    }
}
