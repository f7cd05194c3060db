/*
 * Opens the visualization details route with a new trigger value on every call. Refresh callbacks
 * use it.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.safeNavigate

class NavigateToGeneratedRoute(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The trigger is the current time in milliseconds, so two calls produce different route
        // strings, for example "visualizationDetails?trigger=12345".
        val generatedRoute = "visualizationDetails?trigger=" + System.currentTimeMillis()

        LogInstrumentation.d("AppRoutes", "Generated route: $generatedRoute")
        navController.safeNavigate(
            route = generatedRoute
        )
    }
}
