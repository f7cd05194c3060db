package com.newrelic.feature.alert.compose.incident.detail

// Default no-op retry action of the overview UI state
internal object UiStateDefaultOnRetry : () -> Unit {
    /**
     * Does nothing, so a retry can be called safely before a load sets one.
     */
    override fun invoke() {}
}
