/*
 * Click handler for the plain share button: it logs a share-click analytics event keyed by
 * screenName, then launches a coroutine on scope that sets shareInProgress to false and awaits
 * action for an Intent.
 */
package com.newrelic.core.ui.button

import analytics.AnalyticsEvents
import android.widget.Toast
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

internal class ShareButtonOnClick(
    private val screenName: String,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val action: suspend () -> android.content.Intent?,
    private val context: android.content.Context,
    private val message: String,
    private val shareInProgress: androidx.compose.runtime.MutableState<Boolean>,
    private val launcher: androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>
) : () -> kotlin.Unit {
    override fun invoke() {
        AnalyticsTracker.recordEventWithAttributes(
            AnalyticsEvents.SHARE_BUTTON_CLICKED,
            mapOf("screen" to screenName)
        )
        scope.launch {
            shareInProgress.value = false
            val result = action()
            // A non-null Intent goes to launcher; a null one shows message as a short toast and
            // sets the flag back to true, since no activity result will arrive.
            if (result != null) {
                launcher.launch(result)
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                shareInProgress.value = true
            }
        }
    }
}
