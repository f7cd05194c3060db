/*
 * Bound function reference that casts its stored receiver to InfrastructureNetworkViewModel and
 * calls setCurrentFilter with the filter item it is given.
 */
package com.newrelic.feature.infrastructure.network

import com.newrelic.core.nrql.domain.FilterItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraNetworkContentFilterItemRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<FilterItem, Unit> {

    /**
     * The cast fails when invoke is called, not at construction, if the receiver is not that view
     * model.
     */
    override fun invoke(p1: FilterItem) {
        (this.receiver as InfrastructureNetworkViewModel).setCurrentFilter(p1)
    }
}
