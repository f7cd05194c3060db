/*
 * Keeps the notification preferences and, when invoked during composition, composes
 * NotificationPermissionDialog with them.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.Composable
import com.newrelic.common.NotificationPreferencesImpl

internal class NotificationPermissionDialogUpdate(
    private val preferences: NotificationPreferencesImpl,
) {
    @Composable
    operator fun invoke() {
        NotificationPermissionDialog(preferences)
    }
}
