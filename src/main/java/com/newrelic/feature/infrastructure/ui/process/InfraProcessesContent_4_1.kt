/*
 * A bound no-argument function reference that triggers refreshData on its receiver. The receiver
 * is cast to InfraProcessesViewModel on each invoke, so it must be that type.
 */
package com.newrelic.feature.infrastructure.ui.process

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraProcessesContent_4_1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Unit> {
    override fun invoke() {
        (receiver as InfraProcessesViewModel).refreshData()
    }
}
