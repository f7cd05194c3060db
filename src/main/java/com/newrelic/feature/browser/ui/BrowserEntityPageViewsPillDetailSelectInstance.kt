/*
 * Callable that passes each instance string to the pill detail view model's selectInstance.
 */
package com.newrelic.feature.browser.ui

internal class BrowserEntityPageViewsPillDetailSelectInstance(
    private val viewModel: BrowserEntityPageViewsPillDetailViewModel
) : Function1<String, Unit> {
    override fun invoke(instance: String) {
        viewModel.selectInstance(instance)
    }
}
