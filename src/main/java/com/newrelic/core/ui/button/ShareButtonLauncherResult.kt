/*
 * Activity-result callback that ignores the result's contents and only sets shareInProgress to
 * true.
 */
package com.newrelic.core.ui.button

internal class ShareButtonLauncherResult(
    private val shareInProgress: androidx.compose.runtime.MutableState<Boolean>
) : (androidx.activity.result.ActivityResult) -> kotlin.Unit {
    override fun invoke(result: androidx.activity.result.ActivityResult) {
        shareInProgress.value = true
    }
}
