/*
 * Passes each table data value it receives to the view model's updateTableData, so it can serve as
 * a one-argument callback.
 */
package com.newrelic.feature.entity.host.storage

import infrastructure.InfraTableData

@Suppress("PrivatePropertyName")
internal class TableDataHandler(
    private val viewModel: HostStorageViewModel
) : (@ParameterName(name = "tableData") InfraTableData) -> Unit by viewModel::updateTableData
