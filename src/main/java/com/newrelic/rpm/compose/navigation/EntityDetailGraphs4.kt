package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs4(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Same route as EntityDetailGraphs34_4, so change both strings together.
        navController.safeNavigate("log_filters_route")
    }
}
