/*
 * Launches a coroutine on the captured scope that removes the given filter through the view
 * model's filter provider, with "Infra_Global" as the first argument, and returns that coroutine's
 * Job.
 */
package com.newrelic.feature.infrastructure.network

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class InfraNetworkContentRemoveGlobalFilterLambda(
    private val scope: CoroutineScope,
    private val infraNetworkContentViewModel: InfrastructureNetworkViewModel
) : Lambda<Job>(1), Function1<NrqlFilter, Job> {

    override fun invoke(filter: NrqlFilter): Job {
        // The removal runs asynchronously and may not be done when invoke returns.
        return scope.launch {
            infraNetworkContentViewModel.filterProvider.removeFilter("Infra_Global", filter)
        }
    }
}
