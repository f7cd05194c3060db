package app.filter

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilterStore
import com.newrelic.domain.entity.ui.model.RealAgentModel

/**
 * The APM screens' filter store (one per app): the filters chosen on the APM filter screen, keyed
 * by the entity guid, and the agents last loaded for that screen.
 */
class ApmQueryHolder : NrqlFilterStore() {

    /** The agents last loaded, keyed by entity guid and time range. */
    var cached: Pair<Pair<String, NRTime>, List<RealAgentModel>> = ("" to NRTime()) to emptyList()
}
