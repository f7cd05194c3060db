/*
 * Callback that asks the view model to refresh workloads each time it is invoked.
 */
package com.newrelic.feature.errors_inbox.ui

internal class ZennoNoRouteRefreshWorkloads(
    private val viewModel: ZennoNoViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshWorkloads()
    }
}
