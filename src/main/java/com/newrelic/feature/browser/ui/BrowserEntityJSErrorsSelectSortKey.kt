/*
 * Adapts selectSortKey on the pill detail view model into a (String) -> Unit callback, forwarding
 * the key unchanged.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityJSErrorsSelectSortKey(
    private val viewModel: BrowserEntityJSErrorsPillDetailViewModel
) : (String) -> Unit {
    override fun invoke(p1: String): Unit = viewModel.selectSortKey(p1)
}
