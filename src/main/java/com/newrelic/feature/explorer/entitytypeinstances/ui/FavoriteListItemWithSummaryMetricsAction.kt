package com.newrelic.feature.explorer.entitytypeinstances.ui

/**
 * Click action used by [FavoriteListItemWithSummaryMetrics]; forwards to [action].
 */
private class FavoriteListItemWithSummaryMetricsAction(private val action: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        // Runs the wrapped action on every call and keeps no state of its own.
        action()
    }
}
