package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class InvocationDetailNavigateToLogAttributes(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Same route as NavigateToLogAttributes, launched here from the invocation detail graph.
        navController.safeNavigate("log_attributes_route")
    }
}
