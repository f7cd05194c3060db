package com.newrelic.feature.infrastructure.ui.events

import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Forwards a clicked filter to the given callback.
 */
class InfraEventsFilterClick(private val onFilter: (NrqlFilter) -> Unit) : (NrqlFilter) -> Unit {

    override fun invoke(filter: NrqlFilter) {
        // The filter is passed through unchanged, with no state update and no fetch here.
        onFilter(filter)
    }

}
