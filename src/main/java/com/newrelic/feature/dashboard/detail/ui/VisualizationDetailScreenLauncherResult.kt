/*
 * Sets the flag to true when the launched activity returns. The result itself is ignored, even
 * when it is null.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

internal data class VisualizationDetailScreenLauncherResult(
    val isLaunched: MutableState<Boolean>,
) {

    operator fun invoke(it: ActivityResult?) {
        isLaunched.value = true
    }
}
