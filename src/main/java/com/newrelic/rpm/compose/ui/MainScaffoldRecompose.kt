/*
 * Recomposable wrapper that passes its eight arguments to MainScaffold by position, so their order
 * must match MainScaffold's parameters. Unlike AppComposableContent, it requires a non-null
 * account and user and passes no navController.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import callbacks.AppCallbacks
import com.newrelic.common.NotificationPreferencesImpl
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.rpm.compose.GlobalViewModel

@Composable
internal fun MainScaffoldRecompose(
    modifier: Modifier,
    account: Account,
    user: User,
    networkState: State<com.newrelic.common.network.NetworkStatus>,
    appCallbacks: AppCallbacks,
    notificationPreferences: NotificationPreferencesImpl,
    globalViewModel: GlobalViewModel,
    windowSizeClass: WindowSizeClass
) {
    MainScaffold(
        modifier, account, user, networkState, appCallbacks,
        notificationPreferences, globalViewModel, windowSizeClass
    )
}
