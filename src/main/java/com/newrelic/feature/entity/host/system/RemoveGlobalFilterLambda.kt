/*
 * Turns a filter into a fire-and-forget removal from the global set: each call launches a
 * coroutine in scope that runs RemoveGlobalFilterAction.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RemoveGlobalFilterLambda(
    private val scope: CoroutineScope,
    private val viewModel: HostSystemViewModel,
) : (NrqlFilter) -> Job {
    /**
     * The returned Job lets a caller await or cancel the removal, and it is cancelled along with
     * scope.
     */
    override fun invoke(it: NrqlFilter) = scope.launch {
        RemoveGlobalFilterAction(viewModel, it).invoke()
    }
}
