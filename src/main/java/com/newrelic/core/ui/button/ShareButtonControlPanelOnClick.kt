/*
 * Click handler for the control-panel share button: each click records a share-click analytics
 * event tagged with screenName, then a coroutine on scope awaits action for an Intent and either
 * starts it through launcher or shows message as a short toast.
 */
package com.newrelic.core.ui.button

import analytics.AnalyticsEvents
import android.widget.Toast
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

internal class ShareButtonControlPanelOnClick(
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
            // Cleared before the suspend call; on the toast path nothing here sets it back, so it
            // stays false.
            shareInProgress.value = false
            val result = action()
            if (result != null) {
                launcher.launch(result)
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
