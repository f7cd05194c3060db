/*
 * Callable object that runs loadGroupByData on the page views view model it holds.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityPageViewsLoadGroupByData(
    private val viewModel: BrowserEntityPageViewsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadGroupByData()
    }
}
