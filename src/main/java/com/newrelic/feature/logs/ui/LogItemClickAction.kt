/*
 * Bundles a click callback with one log entry, so invoking it passes that entry's messageId.
 */
package com.newrelic.feature.logs.ui

import app.chart3.LogEntry

internal class LogItemClickAction(private val onItemClick: (String) -> Unit, private val item: LogEntry) : () -> Unit {
    override fun invoke() {
        onItemClick(item.messageId)
    }
}
