/*
 * Acts as a no-argument callback that navigates to empty_teams_route through
 * NavigationController.navigate rather than safeNavigate, passing null as its third argument.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController

internal class CompositeNavHostBlock32(
    val navController: NavHostController,
) : () -> Unit {
    override fun invoke(
    ) {
        NavigationController.navigate(
            navController,
            "empty_teams_route",
            null,
        )
    }
}
