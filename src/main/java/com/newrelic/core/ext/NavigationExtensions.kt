/*
 * Navigation helpers. Failed navigations are recorded to New Relic instead of thrown. Dashboard
 * detail routes are picked from one of two URL shapes. A host fragment's graph can be set along
 * with its start arguments.
 */
package com.newrelic.core.ext

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.setGraph
import com.newrelic.agent.android.NewRelic

/**
 * The builder DSL is turned into NavOptions, then the call is delegated to the overload below.
 */
fun NavController.safeNavigate(
    route: String,
    builder: NavOptionsBuilder.() -> Unit
) = safeNavigate(route, navOptions(builder))

fun NavController.safeNavigate(
    route: String,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // Any Exception is caught, so callers get no signal that navigation failed. A breadcrumb
    // carrying the route is recorded first, then the exception.
    try {
        navigate(route, navOptions, navigatorExtras)
    } catch (ex: Exception) {
        NewRelic.recordBreadcrumb(
            "Navigation Failed",
            mapOf("workflow" to "Navigation", "navRoute" to route)
        )
        NewRelic.recordHandledException(ex)
    }
}

internal fun NavController.navigateToDashboardDetail(
    guid: String,
    time: String,
    useNrpDashboard: Boolean,
    fromScreen: String? = null
) {
    // With the new dashboard, guid "abc" and fromScreen "home" give
    // "dashboardDetail?entityGuid=abc&fromScreen=home", and time is ignored. Otherwise fromScreen
    // is ignored. Values are inserted unencoded.
    val route = when {
        useNrpDashboard -> {
            when {
                fromScreen != null -> "dashboardDetail?entityGuid=$guid&fromScreen=$fromScreen"
                else -> "dashboardDetail?entityGuid=$guid"
            }
        }

        else -> "dashboard_detail_route/$guid?time=$time"
    }
    safeNavigate(route)
}

/**
 * The cast throws if no fragment has navHostId or it is not a NavHostFragment.
 */
internal fun AppCompatActivity.setStartDestinationArgs(
    navHostId: Int,
    navGraphId: Int,
    startDestinationArgs: Bundle
) {
    (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).run {
        // Replaces the controller's graph, and its start destination receives
        // startDestinationArgs.
        navController.setGraph(navGraphId, startDestinationArgs)
    }
}
