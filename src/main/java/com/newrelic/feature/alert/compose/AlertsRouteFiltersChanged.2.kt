package com.newrelic.feature.alert.compose

/**
 * Both filter lists go to the view model together in one call.
 */
internal class AlertsRouteFiltersChanged(
    private val viewModel: AlertsViewModel
) : (List<Any>, List<Any>) -> Unit {
    override fun invoke(incidentStates: List<Any>, incidentPriorities: List<Any>) {
        viewModel.onIncidentFiltersChanged(incidentStates, incidentPriorities)
    }
}
