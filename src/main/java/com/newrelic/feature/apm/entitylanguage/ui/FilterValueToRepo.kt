/*
 * Adapts a filter value change into a plain function callback that applies the filter through the
 * view model's filter repository.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import com.newrelic.core.nrql.domain.NrqlFilter

internal class FilterValueToRepo(
    private val viewModel: ApmEntityLanguageViewModel,
) : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
        viewModel.filterRepository.applyFilter(filter)
    }
}
