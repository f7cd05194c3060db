/*
 * Casts each argument to NrqlFilter and passes it to the global filter callback, discarding that
 * callback's result.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.core.nrql.domain.NrqlFilter

import kotlin.jvm.functions.Function1

class GlobalFilterChangeFunction(private val onFilter: Function1<NrqlFilter, Any>) : Function1<Any, Any> {
    override fun invoke(filter: Any): Any {
        onFilter.invoke(filter as NrqlFilter)
        return Unit
    }
}
