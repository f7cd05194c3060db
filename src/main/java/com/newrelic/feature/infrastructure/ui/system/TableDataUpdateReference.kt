/*
 * Function value that pushes new infrastructure table data into the system view model through
 * updateTableData.
 */
package com.newrelic.feature.infrastructure.ui.system

import infrastructure.InfraTableData

class TableDataUpdateReference(private val viewModel: InfraSystemViewModel) :
    Function1<InfraTableData, Unit> {
    override fun invoke(tableData: InfraTableData) {
        viewModel.updateTableData(tableData)
    }
}
