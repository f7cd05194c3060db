package com.newrelic.feature.errors_inbox.detail

/**
 * The count is TabState.entries.size, the same for any state passed in.
 */
class TabCountProvider(private val state: ErrorInboxDetailViewModel.TabState) : () -> Int {
    override fun invoke(): Int = ErrorInboxDetailViewModel.TabState.entries.size
}
