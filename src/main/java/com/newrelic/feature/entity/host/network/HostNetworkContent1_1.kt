/*
 * Function-reference object that turns an Int view mode into a call to onViewModeChanged on its
 * receiver. The receiver must be a HostNetworkViewModel, or the cast throws ClassCastException.
 */
package com.newrelic.feature.entity.host.network

import java.lang.Class
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HostNetworkContent1_1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Int, Unit> {
    override fun invoke(p1: Int) = (receiver as HostNetworkViewModel).onViewModeChanged(p1)
}
