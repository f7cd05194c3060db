/*
 * Removes a filter from the view model's filterProvider under the "CONTAINERS" key, rather than
 * GlobalFilterRemoveFunction's "Infra_Global" key, running in the given scope.
 */
package com.newrelic.feature.infrastructure.ui.container

import com.newrelic.core.nrql.domain.NrqlFilter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocalFilterRemoveFunction(private val scope: CoroutineScope,
                                private val viewModel: InfraContainersViewModel) :
    (NrqlFilter) -> Job {
    /**
     * The returned Job lets callers wait for or cancel the removal.
     */
    override fun invoke(filter: NrqlFilter): Job {
        return scope.launch {
            with(viewModel.filterProvider) {
                removeFilter("CONTAINERS", filter)
            }
        }
    }
}
