/*
 * Records the analytics event with the screen name "Issue Detail" as metadata. It then calls
 * onOpen, so the event is logged before the callback runs.
 */
package com.newrelic.feature.alert.compose.issue.detail

import analytics.AnalyticsEvents
import tracking.AnalyticsTracker

class IssueDetailScreenAnalyticsOpen(private val onOpen: () -> Unit) : () -> Unit {
    override fun invoke() {
        val metadata = mapOf(
            "screenName" to "Issue Detail",
        )
        AnalyticsTracker.recordEventWithAttributes(AnalyticsEvents.GENERIC_BACK_ICON_CLICKED, AnalyticsTracker.toEventMetadata(metadata))
        onOpen()
    }
}
