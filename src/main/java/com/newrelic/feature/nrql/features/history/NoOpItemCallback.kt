/*
 * A reusable query history item callback that ignores the item it receives.
 */
package com.newrelic.feature.nrql.features.history

object NoOpItemCallback : (QueryHistoryComposeViewModel.QueryHistoryUiModel) -> Unit {
    override fun invoke(model: QueryHistoryComposeViewModel.QueryHistoryUiModel) {
        // no-op
    }
}
