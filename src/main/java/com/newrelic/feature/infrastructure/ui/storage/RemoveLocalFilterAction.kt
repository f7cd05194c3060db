/*
 * Suspending step that removes one filter from the view model's filter provider under the
 * "STORAGE" key.
 */
package com.newrelic.feature.infrastructure.ui.storage

import com.newrelic.core.nrql.domain.NrqlFilter

class RemoveLocalFilterAction(private val viewModel: InfraStorageViewModel, private val filter: NrqlFilter) {
    suspend fun invokeSuspend(): Any {
        viewModel.filterProvider.removeFilter("STORAGE", this.filter)
        return Unit
    }
}
