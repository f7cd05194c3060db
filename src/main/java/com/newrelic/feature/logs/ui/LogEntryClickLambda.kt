/*
 * Handles a click on one log row. It first records a list-item-clicked analytics event tagged with
 * the entry's message id. It then passes that id and the text form of the selected NRTime to
 * onEntryClick.
 */
package com.newrelic.feature.logs.ui

import analytics.AnalyticsEvents
import app.chart3.LogEntry
import logs.ShowData
import tracking.AnalyticsTracker

internal class LogEntryClickLambda(
    private val entry: LogEntry,
    private val onEntryClick: (String, String) -> Unit,
    private val state: ShowData
) : (String) -> Unit {
    override fun invoke(it: String) {
        val attributes = AnalyticsTracker.createFromKeyValues(mapOf("logId" to entry.messageId))
        AnalyticsTracker.recordEvent(AnalyticsEvents.LOGS_LIST_ITEM_CLICKED, attributes)
        onEntryClick(entry.messageId, state.selectedNRTime.toString())
    }
}
