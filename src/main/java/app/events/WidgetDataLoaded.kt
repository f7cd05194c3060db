/*
 * Host visualization detail state with the same fields as GuidDataLoaded, in a different order,
 * with guid after time.
 */
package app.events

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlQuery

data class WidgetDataLoaded(val visualization: Widget?,
                            val nrql: List<NrqlQuery>?,
                            val time: NRTime,
                            val guid: String,
                            val isHomescreenSupported: Boolean): HostVizDetailUiState {
    /**
     * Prints under the name DataLoaded, the same name GuidDataLoaded uses, so the two types print
     * alike.
     */
    override fun toString(): String =
        "DataLoaded(visualization=$visualization, nrql=$nrql, time=$time, guid=$guid, isHomescreenSupported=$isHomescreenSupported)"
}
