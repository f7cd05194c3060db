/*
 * Exposes the view model's list refresh as a no-argument callback.
 */
package com.newrelic.feature.logs.ui

class LogsListRouteRefresh(private val viewModel: LogsListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshList()
    }
}
