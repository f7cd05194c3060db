/*
 * Bound reference that casts its receiver to InfrastructureNetworkViewModel and passes the integer
 * it receives straight to onViewModeChanged, which decides what the value means.
 */
package com.newrelic.feature.infrastructure.network

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraNetworkContentViewModeRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        (this.receiver as InfrastructureNetworkViewModel).onViewModeChanged(p1)
    }
}
