/*
 * Log detail state that carries a loaded log entry with its JSON text.
 */
package app.data.loaded

import app.chart3.LogEntry
import uistate.LogDetailState as DataState

public data class DataLoaded(val data: LogEntry, val json: String) : DataState
