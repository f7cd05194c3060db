/*
 * Suspending callable that returns the slow query view model's share intent, which may be null.
 */
package com.newrelic.feature.apm.error.detail

import android.content.Intent

internal class ApmSlowQueryTraceDetailShareIntentFunction(private val receiver: ApmSlowQueryTraceDetailViewModel) {
    suspend operator fun invoke(): Intent? {
        return receiver.getShareIntent()
    }
}
