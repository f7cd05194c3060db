/*
 * Opens the fixed log partitions route, which the logs list wires to its sort action.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class LogPartitionsNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("log_partitions_route")
    }
}
