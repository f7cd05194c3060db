package app.ui.state

import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem

/**
 * The attributes of a trace, grouped under their headers.
 */
data class DataLoaded(
    val data: Map<ListHeader, List<TraceAttributeItem>>
): DataState
