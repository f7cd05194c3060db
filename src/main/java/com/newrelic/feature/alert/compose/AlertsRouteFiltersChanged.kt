package com.newrelic.feature.alert.compose

import com.newrelic.domain.alert.model.Issue

class AlertsRouteFiltersChanged(
    private val model: AlertsViewModel,
) : (
    List<Issue.State>,
    List<Issue.Priority>,
) -> Unit {
    /**
     * Both selections are forwarded as given. Defaults such as ACTIVATED or CRITICAL are applied
     * by the callers, not here.
     */
    override fun invoke(
        selectedState: List<Issue.State>,
        selectedPriorities: List<Issue.Priority>,
    ) {
        model.onIssueFiltersChanged(
            selectedState,
            selectedPriorities,
        )
    }
}
