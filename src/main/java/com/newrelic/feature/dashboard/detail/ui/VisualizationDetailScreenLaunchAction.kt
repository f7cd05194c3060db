/*
 * Clears the flag, suspends until onLaunch builds an intent, then starts that intent with the
 * launcher. Because the flag is cleared first, it is already false even if building the intent
 * fails.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

internal data class VisualizationDetailScreenLaunchAction(
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val onLaunch: suspend () -> Intent,
    val isLoading: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        isLoading.value = false
        val intent = onLaunch.invoke()
        launcher.launch(intent)
    }
}
