/*
 * Adapter that hands each InfraTableData value straight to updateTableData on the view model.
 */
package com.newrelic.feature.entity.host.process

import infrastructure.InfraTableData

internal class UpdateTableDataFunction(
    private val viewModel: HostProcessesViewModel
) : Function1<InfraTableData, Unit> {
    override fun invoke(tableData: InfraTableData) = viewModel.updateTableData(tableData)
}
