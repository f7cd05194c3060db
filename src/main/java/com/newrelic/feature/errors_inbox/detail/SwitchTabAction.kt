package com.newrelic.feature.errors_inbox.detail

/**
 * Forwards a chosen tab index to viewModel.onSwitchTab.
 */
class SwitchTabAction(private val viewModel: ErrorInboxDetailViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.onSwitchTab(index)
    }
}
