package com.newrelic.feature.errors_inbox.detail

import tracking.Analytics
import app.analytics.AnalyticsEvents
import ui.theme.StackTraceDetailState

private const val StackTraceTypeAttr = "StackTraceType"

/**
 * Sends the stack trace detail view with the loaded trace's type.
 */
internal suspend fun StackTraceDetailEffect(state: StackTraceDetailState) {
    Analytics.trackEvent(
        AnalyticsEvents.stackTraceView,
        mapOf(StackTraceTypeAttr to state.occurrenceStackTrace.stackTraceType.name)
    )
}
