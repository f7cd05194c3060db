/*
 * Casts each clicked argument to InfraRowHeaderWithFacet and forwards it to the view model's row
 * header click handler.
 */
package com.newrelic.feature.infrastructure.ui.storage

import infrastructure.InfraRowHeaderWithFacet

import kotlin.jvm.functions.Function1

class RowHeaderClickFunction(private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        viewModel.onRowHeaderClicked(it as InfraRowHeaderWithFacet)
        return Unit
    }
}
