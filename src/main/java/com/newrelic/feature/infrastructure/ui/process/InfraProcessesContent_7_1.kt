/*
 * A lambda object that hands each NrqlFilter it receives directly to the captured onFilterChanged
 * callback and adds no other behaviour.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_7_1(
    private val onFilterChanged: (NrqlFilter) -> Unit,
) : Lambda<Unit>(1),
    Function1<NrqlFilter, Unit> {
    override fun invoke(filter: NrqlFilter) {
        onFilterChanged(filter)
    }
}
