/*
 * Wraps loadGroupByData on the JS errors view model as a no-argument callback.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityJSErrorsLoadGroupBy(
    private val viewModel: BrowserEntityJSErrorsViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.loadGroupByData()
}
