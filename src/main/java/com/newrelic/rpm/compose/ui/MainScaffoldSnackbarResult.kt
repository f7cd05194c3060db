/*
 * Shows the short "Network unavailable" snackbar and suspends until it ends. Tapping "Settings"
 * opens the system wireless settings screen.
 */
package com.newrelic.rpm.compose.ui

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

internal suspend fun MainScaffoldSnackbarResult(
    snackbarHostState: SnackbarHostState,
    activity: Activity
) {
    // No dismiss action is offered, so the result is ActionPerformed after a tap, or Dismissed
    // after the short timeout or a programmatic dismiss.
    val result = snackbarHostState.showSnackbar(
        message = "Network unavailable", actionLabel = "Settings",
        duration = SnackbarDuration.Short, withDismissAction = false
    )
    when (result) {
        androidx.compose.material3.SnackbarResult.ActionPerformed -> {
            activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
        androidx.compose.material3.SnackbarResult.Dismissed -> {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
}
