/*
 * Wraps a dismiss callback so that invoking it composes DashboardFabDismissDialog with that
 * callback.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.Composable

internal class DashboardFabDismissDialogUpdate(private val onDismiss: () -> Unit) {
    @Composable
    operator fun invoke() {
        DashboardFabDismissDialog(onDismiss)
    }
}
