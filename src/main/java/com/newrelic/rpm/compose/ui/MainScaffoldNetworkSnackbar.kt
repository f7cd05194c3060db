/*
 * Each call launches exactly one coroutine in scope. An UNAVAILABLE status shows the snackbar
 * through MainScaffoldSnackbarResult, and any other status dismisses the current one.
 */
package com.newrelic.rpm.compose.ui

import android.app.Activity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.newrelic.common.network.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Show or dismiss the "Network unavailable" [snackbarHostState] based on [networkState]. */
internal fun MainScaffoldNetworkSnackbar(
    networkState: State<NetworkStatus>, scope: CoroutineScope,
    snackbarHostState: SnackbarHostState, activity: Activity
) {
    if (networkState.value == NetworkStatus.UNAVAILABLE) {
        // A Material 3 SnackbarHostState shows one snackbar at a time, so a repeated UNAVAILABLE
        // call waits behind the one on screen rather than stacking.
        scope.launch {
            MainScaffoldSnackbarResult(snackbarHostState, activity)
        }
    } else {
        scope.launch {
            MainScaffoldDismissSnackbar(snackbarHostState)
        }
    }
}
