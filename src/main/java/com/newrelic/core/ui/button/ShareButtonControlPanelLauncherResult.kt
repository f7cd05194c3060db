/*
 * Control-panel share activity-result callback: it ignores the result's contents, sets
 * shareInProgress to true, then runs onClick.
 */
package com.newrelic.core.ui.button

internal class ShareButtonControlPanelLauncherResult(
    private val onClick: () -> kotlin.Unit,
    private val shareInProgress: androidx.compose.runtime.MutableState<Boolean>
) : (androidx.activity.result.ActivityResult) -> kotlin.Unit {
    override fun invoke(result: androidx.activity.result.ActivityResult) {
        shareInProgress.value = true
        onClick.invoke()
    }
}
