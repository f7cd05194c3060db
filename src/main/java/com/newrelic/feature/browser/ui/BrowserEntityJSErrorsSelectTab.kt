/*
 * Adapts selectTab on the pill detail view model into an (Int) -> Unit callback that passes the
 * tab index through.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityJSErrorsSelectTab(
    private val viewModel: BrowserEntityJSErrorsPillDetailViewModel
) : (Int) -> Unit {
    override fun invoke(p1: Int): Unit = viewModel.selectTab(p1)
}
