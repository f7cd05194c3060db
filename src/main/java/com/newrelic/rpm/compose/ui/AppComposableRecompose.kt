/*
 * Recomposable entry point that forwards its five arguments, unchanged and in the same order, to
 * AppComposable; user and account must be non-null here.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import callbacks.AppCallbacks
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User

@Composable
internal fun AppComposableRecompose(
    windowSizeClass: WindowSizeClass,
    user: User,
    account: Account,
    notificationPreferences: NotificationPreferencesImpl,
    appCallbacks: AppCallbacks
) {
    AppComposable(windowSizeClass, user, account, notificationPreferences, appCallbacks)
}
