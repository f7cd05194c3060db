/*
 * Adapts selectSortKey on the JS errors list view model into a (String) -> Unit callback,
 * forwarding the key unchanged.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityJSErrorsSelectSortKeyViewModel(
    private val viewModel: BrowserEntityJSErrorsViewModel
) : (String) -> Unit {
    override fun invoke(p1: String): Unit = viewModel.selectSortKey(p1)
}
