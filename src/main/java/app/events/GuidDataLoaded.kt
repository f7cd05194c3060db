/*
 * Generic visualization detail state for loaded data: the entity guid, an optional widget and
 * query list, the chosen time and a homescreen support flag.
 */
package app.events

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlQuery

data class GuidDataLoaded(val guid: String,
                          val visualization: Widget?,
                          val nrql: List<NrqlQuery>?,
                          val time: NRTime,
                          val isHomescreenSupported: Boolean): GenericVizDetailUiState {
    /**
     * Overrides the generated text so it prints under the name DataLoaded.
     */
    override fun toString(): String =
        "DataLoaded(guid=$guid, visualization=$visualization, nrql=$nrql, time=$time, isHomescreenSupported=$isHomescreenSupported)"
}
