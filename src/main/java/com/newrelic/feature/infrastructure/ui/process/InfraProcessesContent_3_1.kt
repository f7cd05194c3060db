/*
 * A bound function reference that passes a chosen FilterItem to the receiver's setCurrentFilter.
 * The receiver given at construction must be an InfraProcessesViewModel, because invoke casts it
 * before each call.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.core.nrql.domain.FilterItem
import kotlin.jvm.internal.FunctionReferenceImpl

internal class InfraProcessesContent_3_1(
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
), Function1<FilterItem, Unit> {
    override fun invoke(`p1`: FilterItem) {
        (receiver as InfraProcessesViewModel).setCurrentFilter(p1)
    }
}
