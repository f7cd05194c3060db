package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs31_3(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Same route as EntityDetailGraphs3, launched here from the invocation detail graph.
        navController.safeNavigate("log_attributes_route")
    }
}
