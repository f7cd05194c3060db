/*
 * Opens the fixed logs time picker route, which the logs list wires to its clear action.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class LogsTimePickerNavigator(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.safeNavigate("logs_time_picker_route")
    }
}
