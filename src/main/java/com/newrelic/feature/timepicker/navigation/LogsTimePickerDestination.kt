/*
 * Navigation destination that shows LogsTimePickerRoute and passes the dismiss and time-selected
 * callbacks through unchanged. Content does not use its animation scope or its back stack entry.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.timepicker.ui.LogsTimePickerRoute

class LogsTimePickerDestination(
    private val onDismiss: () -> Unit,
    private val onTimeSelected: () -> Unit
) {
    @Composable
    fun Content(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LogsTimePickerRoute(onDismiss = onDismiss, onTimeSelected = onTimeSelected)
    }
}
