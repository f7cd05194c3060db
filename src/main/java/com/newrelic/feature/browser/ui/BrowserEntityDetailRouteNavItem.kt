/*
 * Click handler for one drop-down tab item. It forwards its fixed title to onNavigate, along with
 * the entity GUID and the time range string, both read from the view model at click time.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityDetailRouteNavItem(
    private val onNavigate: (String, String, String) -> Unit,
    private val title: String,
    private val viewModel: BrowserEntityDetailViewModel
) : () -> Unit {
    override fun invoke() {
        onNavigate(title, viewModel.getEntityGuid(), viewModel.timeRange.toString())
    }
}
