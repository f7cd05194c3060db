package com.newrelic.feature.alert.compose

internal class AlertsRouteSearchChanged(
    private val model: AlertsViewModel,
) : (String) -> Unit {
    /**
     * The search text is passed on unchanged, including empty text.
     */
    override fun invoke(it: String) {
        model.onIssueSearchChanged(it)
    }
}

/**
 * Each incident search query goes to the view model unchanged, with no debouncing here.
 */
internal class AlertsRouteIncidentSearchChanged(
    private val viewModel: AlertsViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onIncidentSearchChanged(query)
    }
}
