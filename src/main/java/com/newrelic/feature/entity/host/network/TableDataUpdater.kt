/*
 * Passes each InfraTableData it receives, unchanged, to the view model's updateTableData as a
 * plain callback.
 */
package com.newrelic.feature.entity.host.network

import infrastructure.InfraTableData

internal class TableDataUpdater(private val viewModel: HostNetworkViewModel)
    : Function1<InfraTableData, Unit> {
    override fun invoke(tableData: InfraTableData) = viewModel.updateTableData(tableData)
}
