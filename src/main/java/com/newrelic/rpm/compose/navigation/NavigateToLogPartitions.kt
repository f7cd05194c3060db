/*
 * Opens the log partitions screen by sending the given controller to its fixed route, with no
 * arguments.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToLogPartitions(private val navController: NavHostController): Function0<Unit> {
    override fun invoke() {
        navController.safeNavigate(route = "log_partitions_route")
    }
}
