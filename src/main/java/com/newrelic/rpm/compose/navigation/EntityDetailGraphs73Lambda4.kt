/*
 * Opens the explorer tab through navigateToTab, passing the first argument as the entity guid and
 * the second as the time range.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function2

internal class EntityDetailGraphs73Lambda4(val navController: NavHostController) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        navigateToTab(
            navController = navController,
            tabName = "explorer",
            entityGuid = p1,
            timeRange = p2
        )
    }
}
