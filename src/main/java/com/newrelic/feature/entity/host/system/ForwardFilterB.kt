/*
 * Wraps a filter callback as a function object; each invoke passes the filter unchanged to
 * onFilter.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.core.nrql.domain.NrqlFilter

class ForwardFilterB(
    private val onFilter: (NrqlFilter) -> Unit
) : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
        onFilter(filter)
    }
}
