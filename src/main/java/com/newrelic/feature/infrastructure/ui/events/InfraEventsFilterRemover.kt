/*
 * Removes a filter stored under the EVENTS key in a coroutine on the given scope, and returns the
 * Job so callers can wait on it or cancel it.
 */
package com.newrelic.feature.infrastructure.ui.events

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Removes a specific filter from the data store.
 */
class InfraEventsFilterRemover(
    private val scope: CoroutineScope,
    private val viewModel: InfraEventsViewModel
) : (NrqlFilter) -> Job {

    override fun invoke(filter: NrqlFilter): Job {
        return scope.launch {
            viewModel.dataStore.removeFilter("EVENTS", filter)
        }
    }

}
