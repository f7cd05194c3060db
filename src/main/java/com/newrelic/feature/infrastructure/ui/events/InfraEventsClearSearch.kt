package com.newrelic.feature.infrastructure.ui.events

/**
 * Clears search query and re-fetches events.
 */
class InfraEventsClearSearch(private val viewModel: InfraEventsViewModel) : () -> Unit {

    override fun invoke() {
        // Cleared before the fetch so that getData runs without the old query.
        viewModel.searchQuery.value = null
        viewModel.getData()
    }

}
