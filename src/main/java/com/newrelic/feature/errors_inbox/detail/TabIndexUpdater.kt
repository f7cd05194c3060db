package com.newrelic.feature.errors_inbox.detail

/**
 * Writes the index into viewModel.tabIndex, which ActionsEnabledPredicate reads.
 */
class TabIndexUpdater(private val viewModel: ErrorInboxDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.tabIndex.value = index
    }
}
