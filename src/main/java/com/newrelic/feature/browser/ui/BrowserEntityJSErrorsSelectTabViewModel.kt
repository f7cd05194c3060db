/*
 * Adapts selectTab on the JS errors list view model into an (Int) -> Unit callback that passes the
 * index through.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityJSErrorsSelectTabViewModel(
    private val viewModel: BrowserEntityJSErrorsViewModel
) : (Int) -> Unit {
    override fun invoke(p1: Int): Unit = viewModel.selectTab(p1)
}
