/*
 * Wraps the view model's loadData call as a no-argument function value that can be passed wherever
 * a () -> Unit callback is expected.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityDetailRoute1(
    private val viewModel: BrowserEntityDetailViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.loadData()
}
