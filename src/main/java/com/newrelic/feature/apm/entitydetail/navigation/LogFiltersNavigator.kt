/*
 * Opens the fixed log filters route, which the logs list wires to its open-filters action.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class LogFiltersNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("log_filters_route")
    }
}
