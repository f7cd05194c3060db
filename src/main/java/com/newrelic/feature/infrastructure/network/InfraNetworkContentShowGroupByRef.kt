/*
 * Bound reference that accepts a String but ignores it: it casts its receiver to
 * InfrastructureNetworkViewModel and calls onShowGroupBy with no arguments.
 */
package com.newrelic.feature.infrastructure.network

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraNetworkContentShowGroupByRef(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {

    override fun invoke(p1: String) {
        (this.receiver as InfrastructureNetworkViewModel).onShowGroupBy()
    }
}
