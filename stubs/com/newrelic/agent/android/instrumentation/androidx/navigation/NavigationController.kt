// Stand-in for com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController (the agent SDK):
// hands each call on to the NavController.
package com.newrelic.agent.android.instrumentation.androidx.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

object NavigationController {
    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, route: String, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
        navController.navigate(route, navOptions, navigatorExtras)
    }

    @JvmStatic
    fun popBackStack(navController: NavController): Boolean = navController.popBackStack()

    @JvmStatic
    fun navigateUp(navController: NavController): Boolean = navController.navigateUp()
}
