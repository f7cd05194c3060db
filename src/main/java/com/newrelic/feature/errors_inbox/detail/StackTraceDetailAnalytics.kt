package com.newrelic.feature.errors_inbox.detail

import tracking.Analytics
import app.analytics.AnalyticsEvents
import model.StackTraceDetailLoaded
import ui.theme.StackTraceDetailState

private const val StackTraceTypeAttr = "StackTraceType"

/**
 * State must be StackTraceDetailLoaded, or the cast throws before any event is sent.
 */
private suspend fun recordStackTraceDetailView(state: StackTraceDetailState) {
    Analytics.trackEvent(
        AnalyticsEvents.STACK_TRACE_DETAIL_VIEW,
        mapOf(StackTraceTypeAttr to (state as StackTraceDetailLoaded).detail.stackTraceType.name)
    )
}
