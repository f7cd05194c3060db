/*
 * Does the same as the global remover, but passes "NETWORK" as the first argument to removeFilter,
 * on a coroutine launched in the captured scope.
 */
package com.newrelic.feature.infrastructure.network

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class InfraNetworkContentRemoveLocalFilterLambda(
    private val scope: CoroutineScope,
    private val infraNetworkContentViewModel: InfrastructureNetworkViewModel
) : Lambda<Job>(1), Function1<NrqlFilter, Job> {

    override fun invoke(filter: NrqlFilter): Job {
        // The removal is asynchronous, and the returned Job lets a caller wait for it or cancel
        // it.
        return scope.launch {
            infraNetworkContentViewModel.filterProvider.removeFilter("NETWORK", filter)
        }
    }
}
