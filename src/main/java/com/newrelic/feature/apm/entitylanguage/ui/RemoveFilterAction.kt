/*
 * Callback for removing one filter that asks the view model to drop that filter for its current
 * entity GUID.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import com.newrelic.core.nrql.domain.NrqlFilter

internal class RemoveFilterAction(
    private val viewModel: ApmEntityLanguageViewModel,
) : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
        viewModel.removeFilter(viewModel.entityGuid, filter)
    }
}
