/*
 * Suspending callable that returns the view model's share intent, which may be null.
 */
package com.newrelic.feature.apm.error.detail

import android.content.Intent

internal class ApmErrorTraceDetailShareIntentFunction(private val receiver: ApmErrorTraceDetailViewModel) {
    suspend operator fun invoke(): Intent? {
        return receiver.getShareIntent()
    }
}
