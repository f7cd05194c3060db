/*
 * Starts the share flow without blocking the caller. A new coroutine in the given scope runs
 * LaunchAction, which clears isLoading, waits for the intent from onLaunch, and launches it. If
 * the scope is cancelled before onLaunch returns, the launch never happens.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal data class VisualizationDetailScreenShareAction(
    val scope: CoroutineScope,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val onLaunch: suspend () -> Intent,
    val isLoading: MutableState<Boolean>,
) {
    operator fun invoke() {
        scope.launch {
            VisualizationDetailScreenLaunchAction(
                launcher = launcher,
                onLaunch = onLaunch,
                isLoading = isLoading,
            )()
        }
    }
}
