/*
 * Callable that passes a tab index to the page views view model's selectTab.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityPageViewsSelectTab(
    private val viewModel: BrowserEntityPageViewsViewModel
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.selectTab(index)
    }
}
