/*
 * Launches a coroutine on the given scope that removes one filter from the "HOSTNETWORK" filter
 * set and returns its Job. The removal may finish after invoke returns.
 */
package com.newrelic.feature.entity.host.network

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RemoveLocalFilterAction(
    private val scope: CoroutineScope,
    private val viewModel: HostNetworkViewModel): Function1<NrqlFilter, Job> {
    override fun invoke(filter: NrqlFilter): Job {
        return scope.launch {
            viewModel.filterProvider.removeFilter("HOSTNETWORK", filter)
        }
    }
}
