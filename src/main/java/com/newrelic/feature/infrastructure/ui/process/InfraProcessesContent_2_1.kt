/*
 * A bound function reference that calls the receiver's onShowGroupBy on each invoke. The string
 * argument is dropped, and a receiver of another type fails the cast.
 */
package com.newrelic.feature.infrastructure.ui.process

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraProcessesContent_2_1(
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
), Function1<String, Unit> {
    override fun invoke(`p1`: String) {
        (receiver as InfraProcessesViewModel).onShowGroupBy()
    }
}
