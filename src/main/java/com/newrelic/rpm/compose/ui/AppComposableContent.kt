/*
 * Builds the app's root screen. A theme effect keeps the system bar colors in step with the
 * Material color scheme. The network status flow and the current user are read into state. Both
 * are then handed, with the other inputs, to MainScaffold.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import callbacks.AppCallbacks
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.common.network.NetworkStatus
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.rpm.compose.GlobalViewModel

@Composable
internal fun AppComposableContent(
    globalViewModel: GlobalViewModel,
    account: Account,
    appCallbacks: AppCallbacks,
    notificationPreferences: NotificationPreferencesImpl,
    windowSizeClass: WindowSizeClass,
    userState: MutableState<User?>,
    navController: NavHostController,
) {
    val systemUiController = rememberSystemUiController()
    val isDarkTheme = isSystemInDarkTheme()
    val colorScheme = MaterialTheme.colorScheme

    // The effect is keyed on all three values, so the bar colors are set again whenever the
    // controller, the dark-mode flag or the color scheme changes, for example when the device
    // switches to dark theme.
    DisposableEffect(systemUiController, isDarkTheme, colorScheme) {
        AppComposableThemeEffect(
            systemUiController,
            colorScheme,
            isDarkTheme,
        ).invoke(this)
    }

    // Collection follows the lifecycle and pauses below STARTED. Until the flow first emits, the
    // value is AVAILABLE.
    val networkStatus = globalViewModel.networkStatusState.collectAsStateWithLifecycle(initialValue = NetworkStatus.AVAILABLE)
    // Reading userState.value here subscribes this composable, so a new or null user recomposes
    // the scaffold.
    val user = userState.value
    MainScaffold(modifier = Modifier, account = account, user = user, networkState = networkStatus,
        appCallbacks = appCallbacks, notificationPreferences = notificationPreferences,
        globalViewModel = globalViewModel,
        windowSizeClass = windowSizeClass,
        navController = navController,
    )
}
