package com.newrelic.feature.infrastructure.ui.events

/**
 * Updates the search query state and re-fetches events.
 */
class InfraEventsSearchChange(private val viewModel: InfraEventsViewModel) : (String) -> Unit {

    override fun invoke(query: String) {
        // Stored before fetching so that the fetch uses this query rather than the previous one.
        viewModel.searchQuery.value = query
        viewModel.getData()
    }

}
