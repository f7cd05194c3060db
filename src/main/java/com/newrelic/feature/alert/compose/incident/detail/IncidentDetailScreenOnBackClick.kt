package com.newrelic.feature.alert.compose.incident.detail

import app.analytics.AnalyticsEvents2

/** Records the back-icon click for this screen, then runs the back callback. */
internal class IncidentDetailScreenOnBackClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Recorded before onClick, so the event is sent before the back callback leaves the
        // screen.
        AnalyticsEvents2.recordEventWithAttributes(analytics.AnalyticsEvents.GENERIC_BACK_ICON_CLICKED, AnalyticsEvents2.toEventMetadata(mapOf("screenName" to "Incident Detail")))
        onClick()
    }

}
