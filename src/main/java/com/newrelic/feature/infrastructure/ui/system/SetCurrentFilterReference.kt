/*
 * Function value that hands a chosen filter item to the view model's filter selection handler.
 */
package com.newrelic.feature.infrastructure.ui.system

import com.newrelic.core.nrql.domain.FilterItem

class SetCurrentFilterReference(private val viewModel: InfraSystemViewModel) :
    (FilterItem) -> Unit {
    override fun invoke(filter: FilterItem) {
        viewModel.onFilterSelected(filter)
    }
}
