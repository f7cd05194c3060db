package com.newrelic.feature.errors_inbox.detail

/**
 * Requests the last summary index; for example, 5 summaries give 4 and a null list gives 0.
 */
class LastPageAction(
    private val onLastPage: (Int) -> Unit,
    private val state: HasTitle,
) : () -> Unit {
    override fun invoke() {
        val lastIndex = ((state as DataLoadedState).data.errorDetailOccurrenceSummaries?.size ?: 1) - 1
        onLastPage(lastIndex)
    }
}
