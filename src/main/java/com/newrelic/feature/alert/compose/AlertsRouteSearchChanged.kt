package com.newrelic.feature.alert.compose

class AlertsRouteSearchChanged(
    private val model: AlertsViewModel,
) : (String) -> Unit {
    /**
     * The search text is passed on unchanged, including empty text.
     */
    override fun invoke(it: String) {
        model.onIssueSearchChanged(it)
    }
}
