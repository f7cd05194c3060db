/*
 * A no-argument callback the error detail graph calls to open the log partitions screen through
 * safeNavigate on the held controller.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class ErrorDetailNavigateToLogPartitions(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        // Fixed partitions route with no parameters added.
        navController.safeNavigate("log_partitions_route")
    }
}
