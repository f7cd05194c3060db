/*
 * Function-reference object that passes a chosen FilterItem to setCurrentFilter on its receiver.
 * The receiver is cast to HostNetworkViewModel on every call, so any other receiver type throws
 * ClassCastException.
 */
package com.newrelic.feature.entity.host.network

import com.newrelic.core.nrql.domain.FilterItem
import java.lang.Class
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HostNetworkContent3_1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<FilterItem, Unit> {
    override fun invoke(p1: FilterItem) = (receiver as HostNetworkViewModel).setCurrentFilter(p1)
}
