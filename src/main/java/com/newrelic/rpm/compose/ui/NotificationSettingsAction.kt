/*
 * Turns off future permission requests and then opens this app's notification settings screen in
 * the system.
 */
package com.newrelic.rpm.compose.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.newrelic.common.NotificationPreferencesImpl

internal class NotificationSettingsAction(
    private val preferences: NotificationPreferencesImpl,
    private val context: Context,
) {
    operator fun invoke() {
        preferences.setCanShowNotificationPermissionRequest(false)
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // The activity starts inside apply, after the package extra is set, so the settings
            // screen opens for this package.
            context.startActivity(this)
        }
    }
}
