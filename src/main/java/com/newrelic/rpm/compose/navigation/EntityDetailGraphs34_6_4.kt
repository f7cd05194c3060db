/*
 * Navigation action that the logs time picker receives; it opens the custom time picker route
 * through the shared controller.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs34_6_4(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("logs_custom_time_picker_route")
    }
}
