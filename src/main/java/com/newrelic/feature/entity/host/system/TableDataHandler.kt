/*
 * Forwards each table data result unchanged to the view model's updateTableData.
 */
package com.newrelic.feature.entity.host.system

import infrastructure.InfraTableData

class TableDataHandler(
    private val viewModel: HostSystemViewModel,
) : (InfraTableData) -> Unit {
    override fun invoke(data: InfraTableData) {
        viewModel.updateTableData(data)
    }
}
