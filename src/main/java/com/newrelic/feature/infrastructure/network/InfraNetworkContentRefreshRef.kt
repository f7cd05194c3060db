/*
 * Bound reference with no arguments that casts its receiver to InfrastructureNetworkViewModel and
 * calls refreshData, which in that view model records a network list analytics event.
 */
package com.newrelic.feature.infrastructure.network

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraNetworkContentRefreshRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {

    override fun invoke() {
        (this.receiver as InfrastructureNetworkViewModel).refreshData()
    }
}
