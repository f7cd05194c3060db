package com.newrelic.feature.alert.compose.incident.detail

/**
 * Retry callback of the overview tab: forwards to [UiState.onRetry].
 */
internal class IncidentDetailOverviewTabRetry(private val state: UiState) : () -> Unit {
    /**
     * Holds the state it was built with, so a newer state needs a new instance.
     */
    override fun invoke() {
        state.onRetry()
    }
}
