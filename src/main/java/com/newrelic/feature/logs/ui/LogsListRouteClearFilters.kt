/*
 * Wraps the view model's attribute and filter reset as a no-argument callback.
 */
package com.newrelic.feature.logs.ui

class LogsListRouteClearFilters(private val viewModel: LogsListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearAttributesAndFilters()
    }
}
