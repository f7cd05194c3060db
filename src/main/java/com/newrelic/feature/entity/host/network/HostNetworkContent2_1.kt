/*
 * Function-reference object that takes a String but does not pass it on. Each call only runs
 * onShowGroupBy on its receiver, which must be a HostNetworkViewModel.
 */
package com.newrelic.feature.entity.host.network

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import java.lang.Class

internal class HostNetworkContent2_1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    override fun invoke(p1: String) = (receiver as HostNetworkViewModel).onShowGroupBy()
}
