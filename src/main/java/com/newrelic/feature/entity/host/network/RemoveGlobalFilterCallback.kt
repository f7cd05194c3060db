/*
 * Wraps another (NrqlFilter) -> Unit callback and passes each filter to it unchanged, adding no
 * behaviour of its own.
 */
package com.newrelic.feature.entity.host.network

import com.newrelic.core.nrql.domain.NrqlFilter

internal class RemoveGlobalFilterCallback(private val callback: Function1<NrqlFilter, Unit>)
    : Function1<NrqlFilter, Unit> {
    override fun invoke(filter: NrqlFilter) = callback.invoke(filter)
}
