/*
 * Removes a filter from the "Infra_Global" set in the view model's filter repository, inside a
 * coroutine launched on the captured scope. invoke returns the Job at once, before the removal
 * finishes.
 */
package com.newrelic.feature.infrastructure.ui.process

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class InfraProcessesContent_removeGlobalFilter_1(
    private val scope: CoroutineScope,
    private val viewModel: InfraProcessesViewModel,
) : Lambda<Job>(1),
    Function1<NrqlFilter, Job> {
    override fun invoke(filter: NrqlFilter): Job = scope.launch {
        viewModel.filterRepository.removeFilter("Infra_Global",
            filter)
    }
}
