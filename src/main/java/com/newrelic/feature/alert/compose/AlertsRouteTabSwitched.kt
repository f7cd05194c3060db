/*
 * Forwards each tab switch index unchanged to the view model's onSwitchTab.
 */
package com.newrelic.feature.alert.compose

internal class AlertsRouteTabSwitched(
    private val viewModel: AlertsViewModel
) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        viewModel.onSwitchTab(tabIndex)
    }
}
