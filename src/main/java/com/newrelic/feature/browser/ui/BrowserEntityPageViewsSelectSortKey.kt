/*
 * Callable that passes a sort key string to the page views view model's selectSortKey.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityPageViewsSelectSortKey(
    private val viewModel: BrowserEntityPageViewsViewModel
) : Function1<String, Unit> {
    override fun invoke(sortKey: String) {
        viewModel.selectSortKey(sortKey)
    }
}
