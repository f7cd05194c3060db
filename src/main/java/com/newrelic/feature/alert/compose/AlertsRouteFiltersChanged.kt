/*
 * Adapters that pass selected filter lists to AlertsViewModel, one for issue states and priorities
 * and one for incident ones. Each passes both lists in a single call with no conversion.
 */
package com.newrelic.feature.alert.compose

import com.newrelic.domain.alert.model.Incident
import com.newrelic.domain.alert.model.Issue

internal class AlertsRouteFiltersChanged(
    private val model: AlertsViewModel,
) : (
    List<Issue.State>,
    List<Issue.Priority>,
) -> Unit {
    override fun invoke(
        selectedState: List<Issue.State>,
        selectedPriorities: List<Issue.Priority>,
    ) {
        // The lists are passed as received, including when empty.
        model.onIssueFiltersChanged(
            selectedState,
            selectedPriorities,
        )
    }
}

/**
 * Both incident filter lists go to the view model together in one call.
 */
internal class AlertsRouteIncidentFiltersChanged(
    private val viewModel: AlertsViewModel
) : (List<Incident.State>, List<Incident.Priority>) -> Unit {
    override fun invoke(incidentStates: List<Incident.State>, incidentPriorities: List<Incident.Priority>) {
        viewModel.onIncidentFiltersChanged(incidentStates, incidentPriorities)
    }
}
