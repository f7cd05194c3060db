/*
 * Drop-down share activity-result callback: it ignores the result, sets shareInProgress to true,
 * then calls onClick only if it is non-null.
 */
package com.newrelic.core.ui.button

internal class ShareButtonDropDownLauncherResult(
    private val onClick: (() -> kotlin.Unit)?,
    private val shareInProgress: androidx.compose.runtime.MutableState<Boolean>
) : (androidx.activity.result.ActivityResult) -> kotlin.Unit {
    override fun invoke(result: androidx.activity.result.ActivityResult) {
        shareInProgress.value = true
        onClick?.invoke()
    }
}
