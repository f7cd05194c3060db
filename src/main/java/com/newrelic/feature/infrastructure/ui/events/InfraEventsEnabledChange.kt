package com.newrelic.feature.infrastructure.ui.events

/**
 * Handles enable/disable toggle — sets enabledState and fetches.
 */
class InfraEventsEnabledChange(private val viewModel: InfraEventsViewModel) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // Set the state before fetching so that getData reads the new enabled value.
        viewModel.enabledState.value = enabled
        viewModel.getData()
    }

}
