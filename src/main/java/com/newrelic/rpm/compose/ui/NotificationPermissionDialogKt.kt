/*
 * Chooses how to prompt for notifications from the API level and a preference gate. On API 33 and
 * above it runs a permission-request action once for the permission state. On older versions it
 * shows a confirm dialog that leads to a settings action, but only while notifications are
 * disabled.
 */
package com.newrelic.rpm.compose.ui

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import com.google.accompanist.permissions.rememberPermissionState
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.ui.dialog.ConfirmDismissDialog

@Composable
fun NotificationPermissionDialog(preferences: NotificationPreferencesImpl) {
    when {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33.
        Build.VERSION.SDK_INT >= 33 && preferences.canShowNotificationPermissionRequest() -> {
            val state = rememberPermissionState("android.permission.POST_NOTIFICATIONS")
            // The action runs once when the effect enters composition, and again only if the state
            // instance changes.
            LaunchedEffect(state) { NotificationPermissionRequestAction(state, preferences)() }
        }

        // Reached only below API 33 while the preference still allows a request, because the first
        // branch takes every API 33 case that passes the same check.
        preferences.canShowNotificationPermissionRequest() -> {
            val context = LocalContext.current
            val enabled = NotificationManagerCompat.from(context)
                    .areNotificationsEnabled()

            // Starts hidden, and ConfirmDismissDialog reads this state to decide whether to show.
            val show = remember { mutableStateOf(false) }
            ConfirmDismissDialog(state = show,
                                 title = "Enable notifications?",
                                 onConfirm = { NotificationSettingsAction(preferences, context)() },
                                 onDismiss = { NotificationDismissAction(preferences)() })

            // The state is set during composition, so every recomposition while notifications are
            // off forces the dialog open again.
            if (!enabled) {
                show.value = true
            }
        }
    }
}
