/*
 * Suspending step that removes one filter from the view model's filter provider under the
 * "Infra_Global" key.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.core.nrql.domain.NrqlFilter

class RemoveGlobalFilterAction(private val viewModel: InfraStorageViewModel, private val filter: NrqlFilter) {
    suspend fun invokeSuspend(): Any {
        viewModel.filterProvider.removeFilter("Infra_Global", this.filter)
        return Unit
    }
}
