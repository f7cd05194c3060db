/*
 * Removes one filter from the filter set keyed "Infra_Global", doing the work in a coroutine on
 * the given scope.
 */
package com.newrelic.feature.entity.host.process

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RemoveGlobalFilterFunction(
    private val scope: CoroutineScope,
    private val viewModel: HostProcessesViewModel
) : Function1<NrqlFilter, Job> {

    /**
     * Returns the launched Job at once, before the removal has finished.
     */
    override fun invoke(filter: NrqlFilter) = scope.launch {
        viewModel.filterProvider.removeFilter("Infra_Global", filter)
    }
}
