/*
 * Wraps a filter callback in its own function type and passes each filter to the wrapped lambda
 * unchanged.
 */
package com.newrelic.feature.infrastructure.ui.system

import com.newrelic.core.nrql.domain.NrqlFilter

class LocalFilterCallback(private val callback: (NrqlFilter) -> Unit) : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
        callback(filter)
    }
}
