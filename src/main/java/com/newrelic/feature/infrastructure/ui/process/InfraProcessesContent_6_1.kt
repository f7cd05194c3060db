/*
 * Adapts a filter callback into a one-argument lambda object that passes each NrqlFilter unchanged
 * to onFilterSelected.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_6_1(
    private val onFilterSelected: (NrqlFilter) -> Unit,
) : Lambda<Unit>(1),
    Function1<NrqlFilter, Unit> {
    override fun invoke(filter: NrqlFilter) {
        onFilterSelected(filter)
    }
}
