/*
 * Wraps a filter lambda as a named Function1 class that passes each NrqlFilter straight through.
 */
package com.newrelic.feature.entity.host.process

import com.newrelic.core.nrql.domain.NrqlFilter

internal class GlobalFilterCallback(
    private val callback: (NrqlFilter) -> Unit
) : Function1<NrqlFilter, Unit> {

    override fun invoke(filter: NrqlFilter) = callback(filter)
}
