/*
 * Casts each argument to InfraTableData and pushes it to the view model through updateTableData.
 */
package com.newrelic.feature.infrastructure.ui.storage

import infrastructure.InfraTableData

import kotlin.jvm.functions.Function1

class TableDataFunction(private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        viewModel.updateTableData(it as InfraTableData)
        return Unit
    }
}
