/*
 * Forwards edited table data to viewModel.updateTableData, so the UI can hold it as a function
 * value.
 */
package com.newrelic.feature.infrastructure.ui.container

import infrastructure.InfraTableData

class HeaderChangeFunction(private val viewModel: InfraContainersViewModel)
    : (InfraTableData) ->Unit {
    override fun invoke(tableData: InfraTableData) {
        viewModel.updateTableData(tableData)
    }
}
