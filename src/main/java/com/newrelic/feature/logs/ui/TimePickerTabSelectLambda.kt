/*
 * Handles a tap on a regular time tab. It records a time-changed event tagged with the short label
 * of the tab time's duration, then reports the index and its tab to onSelect.
 */
package com.newrelic.feature.logs.ui

import analytics.AnalyticsEvents
import com.newrelic.common.date.NRTime
import tracking.AnalyticsTracker

private class TimePickerTabSelectLambda(
    private val time: NRTime,
    private val onSelect: (Int, Any) -> Unit,
    private val index: Int,
    private val tabs: List<Any>,
) : () -> Unit {
    override fun invoke() {
        val attributes = AnalyticsTracker.createFromKeyValues(mapOf("selectedTab" to time.duration.shortLabel()))
        AnalyticsTracker.recordEvent(AnalyticsEvents.LOGS_TIME_CHANGED, attributes)
        // tabs[index] throws if index is outside the tabs list.
        onSelect(index, tabs[index])
    }
}
