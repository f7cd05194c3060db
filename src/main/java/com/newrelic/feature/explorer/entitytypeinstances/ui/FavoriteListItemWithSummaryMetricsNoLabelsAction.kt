package com.newrelic.feature.explorer.entitytypeinstances.ui

/**
 * Click action used by [FavoriteListItemWithSummaryMetricsNoLabels]; forwards to [action].
 */
private class FavoriteListItemWithSummaryMetricsNoLabelsAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each call forwards straight to the wrapped action, once.
        action()
    }
}
