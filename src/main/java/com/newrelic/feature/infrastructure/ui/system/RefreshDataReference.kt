/*
 * Function value that asks the system view model to reload its table data.
 */
package com.newrelic.feature.infrastructure.ui.system

class RefreshDataReference(private val viewModel: InfraSystemViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getTableData()
    }
}
