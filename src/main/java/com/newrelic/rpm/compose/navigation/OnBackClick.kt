/*
 * Pops the held controller's back stack through the instrumentation NavigationController, as a
 * no-argument callback for back actions.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class OnBackClick(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        NavigationController.popBackStack(navController)
    }
}
