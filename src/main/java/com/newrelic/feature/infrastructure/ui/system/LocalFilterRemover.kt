/*
 * Turns screen-local filter removal into a function value that starts the removal in a coroutine
 * scope and hands back the job.
 */
package com.newrelic.feature.infrastructure.ui.system

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocalFilterRemover(
    private val scope: CoroutineScope,
    private val viewModel: InfraSystemViewModel
) : (NrqlFilter) -> Job {
    override fun invoke(filter: NrqlFilter): Job {
        return scope.launch {
            // Uses the key "SYSTEM", so only filters stored for this screen are affected and
            // filters under "Infra_Global" stay in place.
            viewModel.filterProvider.removeFilter("SYSTEM", filter)
        }
    }
}
