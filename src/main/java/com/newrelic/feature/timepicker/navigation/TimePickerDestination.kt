/*
 * Navigation destination that shows TimePickerRoute. Its selection callback receives a
 * NavTimePickerConfig, unlike the logs and custom destinations, whose callbacks take no arguments.
 * Content does not use its animation scope or its back stack entry.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.timepicker.NavTimePickerConfig
import com.newrelic.feature.timepicker.ui.TimePickerRoute

class TimePickerDestination(
    private val onDismiss: () -> Unit,
    private val onTimeSelected: (NavTimePickerConfig) -> Unit
) {
    @Composable
    fun Content(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        TimePickerRoute(onDismiss = onDismiss, onTimeSelected = onTimeSelected)
    }
}
