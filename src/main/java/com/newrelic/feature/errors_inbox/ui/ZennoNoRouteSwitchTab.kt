/*
 * Callback that hands a selected tab index straight to the view model's onSwitchTab, with no range
 * check here.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoRouteSwitchTab(
    private val viewModel: ZennoNoViewModel,
) : Function1<Int, Unit> {
    override fun invoke(
        tabIndex: Int,
    ) {
        viewModel.onSwitchTab(tabIndex)
    }
}
