package com.newrelic.rpm.compose.ui

import com.newrelic.common.NotificationPreferencesImpl
import app.permissions.ErrorState2
import app.permissions.GrantedState
import app.permissions.PermissionRequest

internal class NotificationPermissionRequestAction(
    private val permissionState: PermissionRequest,
    private val preferences: NotificationPreferencesImpl,
) {
    suspend operator fun invoke() {
        // The `when` must cover every permission state. Only an error state can ask for a
        // rationale.
        val shouldShowRationale = when (val status = permissionState.state.value) {
            GrantedState -> false
            is ErrorState2 -> status.shouldShowRationale
        }
        // A needed rationale or an existing grant both stop further prompts.
        if (shouldShowRationale) {
            preferences.setCanShowNotificationPermissionRequest(false)
        } else if (permissionState.state.value == GrantedState) {
            preferences.setCanShowNotificationPermissionRequest(false)
        } else if (permissionState.state.value != GrantedState) {
            // Otherwise the system prompt is launched, and a missing launcher throws
            // IllegalStateException.
            permissionState.launcher?.launch(permissionState.permission)
                ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
        }
    }
}
