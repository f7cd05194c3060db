/*
 * Serves as a no-argument callback that reloads the view model's data.
 */
package com.newrelic.feature.mobile.ui

internal class MobileEntityDetailRouteRefresh(
    private val viewModel: MobileEntityDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadData()
    }
}
