package app.filter

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilterStore
import com.newrelic.domain.entity.ui.model.RealAgentModel

/**
 * The APM screens' filter store (one per app): the filters chosen on the APM filter screen, keyed
 * by the entity guid, and the agents last loaded for that screen.
 */
class ApmQueryHolder : NrqlFilterStore() {

    /** The agents last loaded, keyed by entity guid and time range. */
    var cached: Pair<Pair<String, NRTime>, List<RealAgentModel>> = ("" to NRTime()) to emptyList()

    /** The filter chip last tapped on the APM detail screen; the chip row shows it selected. */
    var selectedFilter: NrqlFilter? = null

    /** The agent language of the entity the APM detail screen shows (null until it is loaded). */
    var language: String? = null
        private set

    /** Marks the tapped filter chip as the selected one. */
    fun applyFilter(filter: NrqlFilter) {
        selectedFilter = filter
    }

    /** Called as the APM detail screen shows an entity: its filters are those of that agent language. */
    fun loadFilters(language: String?) {
        this.language = language
    }
}
