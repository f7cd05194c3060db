/*
 * Removes one filter from the "Infra_Global" set held by the view model's filter provider.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.core.nrql.domain.NrqlFilter

class RemoveGlobalFilterAction(
    private val viewModel: HostSystemViewModel,
    private val filter: NrqlFilter,
) {
    /**
     * This is suspending, so it must run in a coroutine, such as the one RemoveGlobalFilterLambda
     * launches.
     */
    suspend operator fun invoke() {
        viewModel.filterProvider.removeFilter("Infra_Global", filter)
    }
}
