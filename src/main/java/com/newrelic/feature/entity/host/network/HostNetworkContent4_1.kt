/*
 * No-argument function-reference object that calls dismissSheet on its receiver. The receiver is
 * cast to HostNetworkViewModel each time invoke runs.
 */
package com.newrelic.feature.entity.host.network

import java.lang.Class
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HostNetworkContent4_1(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() = (receiver as HostNetworkViewModel).dismissSheet()
}
