/*
 * Turns global filter removal into a function value that starts the removal in a coroutine scope
 * and hands back the job.
 */
package com.newrelic.feature.infrastructure.ui.system

import com.newrelic.core.nrql.domain.NrqlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GlobalFilterRemover(
    private val scope: CoroutineScope,
    private val viewModel: InfraSystemViewModel
) : (NrqlFilter) -> Job {
    override fun invoke(filter: NrqlFilter): Job {
        // Removes the filter under the fixed key "Infra_Global". The returned Job lets callers
        // wait for or cancel the removal.
        return scope.launch { viewModel.filterProvider.removeFilter("Infra_Global", filter) }
    }
}
