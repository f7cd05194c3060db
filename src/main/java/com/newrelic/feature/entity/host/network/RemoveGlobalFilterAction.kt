/*
 * Removes one filter from the "Infra_Global" filter set in a new coroutine on the given scope. It
 * returns that Job, so a caller can wait on or cancel the removal.
 */
package com.newrelic.feature.entity.host.network

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RemoveGlobalFilterAction(
    private val scope: CoroutineScope,
    private val viewModel: HostNetworkViewModel) : Function1<NrqlFilter, Job> {
    override fun invoke(filter: NrqlFilter): Job {
       return scope.launch {
            viewModel.filterProvider.removeFilter("Infra_Global", filter)
        }

}
}
