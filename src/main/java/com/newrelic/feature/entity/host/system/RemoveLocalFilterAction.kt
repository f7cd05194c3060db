/*
 * Removes one filter from the "HOSTSYSTEM" set held by the view model's filter provider.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.core.nrql.domain.NrqlFilter

class RemoveLocalFilterAction(
    private val viewModel: HostSystemViewModel,
    private val filter: NrqlFilter,
) {
    /**
     * This is suspending, so it must run in a coroutine, such as the one RemoveLocalFilterLambda
     * launches.
     */
    suspend operator fun invoke() {
        viewModel.filterProvider.removeFilter("HOSTSYSTEM", filter)
    }
}
