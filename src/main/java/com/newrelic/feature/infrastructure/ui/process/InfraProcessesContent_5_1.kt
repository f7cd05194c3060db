/*
 * A bound function reference that forwards a clicked InfraRowHeaderWithFacet to the receiver's
 * onRowHeaderClicked. invoke casts the stored receiver to InfraProcessesViewModel each time, so
 * any other receiver throws ClassCastException.
 */
package com.newrelic.feature.infrastructure.ui.process

import infrastructure.InfraRowHeaderWithFacet
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraProcessesContent_5_1(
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
), Function1<InfraRowHeaderWithFacet, Unit> {
    override fun invoke(`p1`: InfraRowHeaderWithFacet) {
        (receiver as InfraProcessesViewModel).onRowHeaderClicked(p1)
    }
}
