/*
 * Exposes the view model's suspending share action as a suspend function value and returns its
 * result unchanged.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityDetailRouteShare(
    private val viewModel: BrowserEntityDetailViewModel
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.onShareClicked()
}
