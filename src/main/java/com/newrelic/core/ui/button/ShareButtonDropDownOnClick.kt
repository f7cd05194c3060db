/*
 * Click handler for the drop-down share button: each click logs a share-click analytics event with
 * screenName, then a coroutine on scope awaits action for an Intent and hands it to launcher.
 */
package com.newrelic.core.ui.button

import analytics.AnalyticsEvents
import android.widget.Toast
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

internal class ShareButtonDropDownOnClick(
    private val screenName: String,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val action: suspend () -> android.content.Intent?,
    private val launcher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>,
    private val context: android.content.Context,
    private val message: String,
    private val shareInProgress: androidx.compose.runtime.MutableState<Boolean>
) : () -> kotlin.Unit {
    override fun invoke() {
        AnalyticsTracker.recordEventWithAttributes(
            AnalyticsEvents.SHARE_BUTTON_CLICKED,
            mapOf("screen" to screenName)
        )
        scope.launch {
            // Held at false while action runs.
            shareInProgress.value = false
            val result = action()
            if (result != null) {
                launcher.launch(result)
            } else {
                // Without an Intent, launcher is never started, so no activity result will come
                // back; the flag is set back to true here before the toast shows message.
                shareInProgress.value = true
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
