/*
 * Passes each selected filter item unchanged to the view model's onFilterSelected.
 */
package com.newrelic.feature.entity.host.system

import com.newrelic.core.nrql.domain.FilterItem

class SetCurrentFilterRef(
    private val viewModel: HostSystemViewModel,
) : (FilterItem) -> Unit {
    override fun invoke(it: FilterItem) {
        viewModel.onFilterSelected(it)
    }
}
