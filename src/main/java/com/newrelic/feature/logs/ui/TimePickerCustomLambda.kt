/*
 * Handles the Custom time tab. It records a time-changed analytics event tagged Custom, then calls
 * onCustomSelect with tabs.size, the index just past the last regular tab; three tabs give 3.
 */
package com.newrelic.feature.logs.ui

import analytics.AnalyticsEvents
import tracking.AnalyticsTracker

private class TimePickerCustomLambda(
    private val onCustomSelect: (Int) -> Unit,
    private val tabs: List<Any>,
) : () -> Unit {
    override fun invoke() {
        val attributes = AnalyticsTracker.createFromKeyValues(mapOf("selectedTab" to "Custom"))
        AnalyticsTracker.recordEvent(AnalyticsEvents.LOGS_TIME_CHANGED, attributes)
        onCustomSelect(tabs.size)
    }
}
