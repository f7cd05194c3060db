/*
 * Navigates to the custom time picker with the starting time as the last path segment of the
 * route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.safeNavigate

class NavigateToCustomTimePicker(private val navController: NavHostController) : (NRTime) -> Unit {
    override fun invoke(initialTime: NRTime) {
        // The NRTime value enters the route through its string form.
        val route = "custom_time_picker_route/${initialTime}"
        navController.safeNavigate(route)
    }
}
