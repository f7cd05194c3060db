/*
 * Bound reference that casts its stored receiver to InfrastructureNetworkViewModel and forwards
 * the clicked row header, with its facet, to onRowHeaderClicked.
 */
package com.newrelic.feature.infrastructure.network

import infrastructure.InfraRowHeaderWithFacet
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraNetworkContentRowHeaderRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<InfraRowHeaderWithFacet, Unit> {

    override fun invoke(p1: InfraRowHeaderWithFacet) {
        (this.receiver as InfrastructureNetworkViewModel).onRowHeaderClicked(p1)
    }
}
