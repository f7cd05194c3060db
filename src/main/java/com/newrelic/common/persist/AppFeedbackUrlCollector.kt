package com.newrelic.common.persist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps a stored feedback URL to an empty string when it is missing or "null".
 */
class AppFeedbackUrlCollector(
    private val downstream: FlowCollector<CharSequence>,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Null, empty and the literal text "null" all become "", so downstream never receives
        // null.
        val appFeedbackUrl = if (value.isNullOrEmpty() || value == "null") "" else value
        downstream.emit(appFeedbackUrl)
    }
}
