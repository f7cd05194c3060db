/*
 * Passes the chosen tab index unchanged to the view model's onViewModeChanged.
 */
package com.newrelic.feature.entity.host.system

class ViewModeChangedRef(
    private val viewModel: HostSystemViewModel,
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        viewModel.onViewModeChanged(tab)
    }
}
