/*
 * Refresh action that asks the view model to fetch table data again.
 */
package com.newrelic.feature.entity.host.process

internal class RefreshFunction(
    private val viewModel: HostProcessesViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.getTableData()
}
