/*
 * Chooses the next step from the notification permission status. If a rationale is due or the
 * permission is already granted, it stops future requests in the preferences. Otherwise it opens
 * the system prompt.
 */
package com.newrelic.rpm.compose.ui

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import com.newrelic.common.NotificationPreferencesImpl

internal class NotificationPermissionRequestAction(
    private val permissionState: PermissionState,
    private val preferences: NotificationPreferencesImpl,
) {
    suspend operator fun invoke() {
        // The rationale case is checked before the granted case, but both make the same preference
        // write.
        if (permissionState.status.shouldShowRationale) {
            preferences.setCanShowNotificationPermissionRequest(false)
        } else if (permissionState.status.isGranted) {
            preferences.setCanShowNotificationPermissionRequest(false)
        } else {
            // Otherwise the system prompt is launched.
            permissionState.launchPermissionRequest()
        }
    }
}
