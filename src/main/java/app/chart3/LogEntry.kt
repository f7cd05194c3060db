/*
 * Holds one log record: timestamp, message id and attributes keyed by name.
 */
package app.chart3

public data class LogEntry(
    val timestamp: Long,
    val messageId: String,
    val attributes: Map<String, LogAttribute>
)
