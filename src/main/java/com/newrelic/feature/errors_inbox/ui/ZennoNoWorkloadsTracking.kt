/*
 * Each invocation sends one ERRORS_INBOX_DETAIL event through AnalyticsEvents2 with a single
 * attribute, tab set to Workloads, so repeated calls record repeated events.
 */
package com.newrelic.feature.errors_inbox.ui

import analytics.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope
import app.analytics.AnalyticsEvents2

// Records that the Workloads tab was shown.
internal object ZennoNoWorkloadsTracking : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsEvents2.recordEventWithAttributes(
            AnalyticsEvents.ERRORS_INBOX_DETAIL,
            mapOf("tab" to "Workloads")
        )
    }
}
