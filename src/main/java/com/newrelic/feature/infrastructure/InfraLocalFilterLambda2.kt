/*
 * Casts each untyped value to NrqlFilter before calling onFilter; null or any other type throws
 * ClassCastException.
 */
package com.newrelic.feature.infrastructure

import com.newrelic.core.nrql.domain.NrqlFilter

internal class InfraLocalFilterLambda2(private val onFilter: Function1<NrqlFilter, Unit>) :
    Function1<Any?, Unit> {
    override fun invoke(filter: Any?) {
        onFilter.invoke(filter as NrqlFilter)
    }
}
