/*
 * Wraps a filter lambda as a Function1 that hands each NrqlFilter to it unchanged.
 */
package com.newrelic.feature.entity.host.process

import com.newrelic.core.nrql.domain.NrqlFilter

internal class LocalFilterCallback(
    private val callback: (NrqlFilter) -> Unit
) : Function1<NrqlFilter, Unit> {

    override fun invoke(filter: NrqlFilter) = callback(filter)
}
