/*
 * Callable that passes a tab index to the pill detail view model's selectTab.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityPageViewsPillDetailSelectTab(
    private val viewModel: BrowserEntityPageViewsPillDetailViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.selectTab(index)
    }
}
