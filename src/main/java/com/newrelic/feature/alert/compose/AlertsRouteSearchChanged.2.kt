package com.newrelic.feature.alert.compose

/**
 * Each search query goes to the view model unchanged, with no debouncing here.
 */
internal class AlertsRouteSearchChanged(
    private val viewModel: AlertsViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onIncidentSearchChanged(query)
    }
}
