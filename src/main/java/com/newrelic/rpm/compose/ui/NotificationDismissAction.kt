/*
 * Writes false to the preference that allows the notification permission request to be shown
 * again.
 */
package com.newrelic.rpm.compose.ui

import com.newrelic.common.NotificationPreferencesImpl

internal class NotificationDismissAction(private val preferences: NotificationPreferencesImpl) {
    operator fun invoke() {
        preferences.setCanShowNotificationPermissionRequest(false)
    }
}
