/*
 * When invoked, navigates to the logs custom time picker route through safeNavigate, using the
 * controller captured at construction.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs31_6_4(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("logs_custom_time_picker_route")
    }
}
