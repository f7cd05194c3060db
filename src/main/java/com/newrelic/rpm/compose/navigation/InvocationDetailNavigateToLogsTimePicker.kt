package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Opens the logs time picker by its fixed route; InvocationDetailGraphBuilder hands it to
 * invocationDetailGraph as onTimePickerClicked.
 */
internal class InvocationDetailNavigateToLogsTimePicker(
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("logs_time_picker_route")
    }
}
