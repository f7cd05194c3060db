/*
 * A bound function reference whose invoke forwards an integer to the receiver's onViewModeChanged.
 * The receiver must be an InfraProcessesViewModel, or the cast throws ClassCastException.
 */
package com.newrelic.feature.infrastructure.ui.process

import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraProcessesContent_1_1(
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
), Function1<Int, Unit> {
    override fun invoke(`p1`: Int) {
        (receiver as InfraProcessesViewModel).onViewModeChanged(p1)
    }
}
