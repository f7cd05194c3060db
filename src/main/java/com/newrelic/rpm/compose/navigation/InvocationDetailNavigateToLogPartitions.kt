/*
 * Opens the log partitions destination by its fixed route; InvocationDetailGraphBuilder passes it
 * as onPartitionsClicked.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class InvocationDetailNavigateToLogPartitions(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("log_partitions_route")
    }
}
