/*
 * A data state that holds a loaded widget visualization, an optional NRQL query with its account
 * id, and a time.
 */
package app.ui.keys

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

data class DataLoaded(
    val guid: String,
    val isHomescreenSupported: Boolean,
    val visualization: Widget,
    val nrql: String?,
    val nrqlAccId: String,
    val time: NRTime
) : DataState
