/*
 * Navigation destination that shows LogsCustomTimePickerRoute and passes the dismiss and confirm
 * callbacks through unchanged. Content does not use its animation scope or its back stack entry.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.timepicker.ui.LogsCustomTimePickerRoute

class LogsCustomTimePickerDestination(
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    @Composable
    fun Content(animatedVisibilityScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LogsCustomTimePickerRoute(onDismiss = onDismiss, onConfirm = onConfirm)
    }
}
