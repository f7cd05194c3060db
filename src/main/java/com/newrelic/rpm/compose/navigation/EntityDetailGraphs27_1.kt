/*
 * Navigates up one level in the back stack when invoked, routing the call through the agent's
 * NavigationController wrapper.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

@Instrumented
internal class EntityDetailGraphs27_1(
    private val navController: NavHostController
) : Function0<Unit> {

    override fun invoke() {
        NavigationController.navigateUp(navController)
    }
}
