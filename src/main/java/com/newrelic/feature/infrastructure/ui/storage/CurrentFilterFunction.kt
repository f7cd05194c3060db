/*
 * Casts each callback argument to FilterItem and hands it to the view model as the current filter.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.core.nrql.domain.FilterItem

import kotlin.jvm.functions.Function1

class CurrentFilterFunction(private val viewModel: InfraStorageViewModel) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        viewModel.setCurrentFilter(it as FilterItem)
        return Unit
    }
}
