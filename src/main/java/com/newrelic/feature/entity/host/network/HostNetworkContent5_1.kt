/*
 * Function-reference object that passes a clicked InfraRowHeaderWithFacet to onRowHeaderClicked on
 * its receiver. The cast to HostNetworkViewModel happens on each call, so the receiver given at
 * construction must be one.
 */
package com.newrelic.feature.entity.host.network

import infrastructure.InfraRowHeaderWithFacet
import java.lang.Class
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HostNetworkContent5_1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<InfraRowHeaderWithFacet, Unit> {
    override fun invoke(p1: InfraRowHeaderWithFacet) = (receiver as HostNetworkViewModel).onRowHeaderClicked(p1)
}
