/*
 * Forwards each filter it receives, unchanged, to the captured onRemoveLocalFilter callback, so
 * that callback can be used as a plain one-argument function.
 */
package com.newrelic.feature.infrastructure.network

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlin.jvm.internal.Lambda

internal class InfraNetworkContentFilterForwardLambda(private val onRemoveLocalFilter: Function1<NrqlFilter, Unit>) : Lambda<Unit>(1), Function1<NrqlFilter, Unit> {

    override fun invoke(filter: NrqlFilter) {
        onRemoveLocalFilter.invoke(filter)
    }
}
