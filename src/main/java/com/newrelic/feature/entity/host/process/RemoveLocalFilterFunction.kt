/*
 * Removes one filter from the filter set keyed "HOSTPROCESSES", doing the work in a coroutine on
 * the given scope.
 */
package com.newrelic.feature.entity.host.process

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RemoveLocalFilterFunction(
    private val scope: CoroutineScope,
    private val viewModel: HostProcessesViewModel
) : Function1<NrqlFilter, Job> {

    override fun invoke(filter: NrqlFilter) = scope.launch {
        // Only this key string distinguishes it from the "Infra_Global" remover.
        viewModel.filterProvider.removeFilter("HOSTPROCESSES", filter)
    }
}
