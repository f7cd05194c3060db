/*
 * Adapts a filter-change callback so that each filter it receives is removed from the view model
 * under the given screen name.
 */
package com.pribeto.feature.dashboard.details.ui

import com.newrelic.core.nrql.domain.NrqlFilter
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

internal class FilterChangeAction(
    private val viewModel: DashboardDetailsWebViewModel,
    private val screenName: String
) : (NrqlFilter) -> Unit {
    override fun invoke(filter: NrqlFilter) {
        viewModel.removeFilter(screenName, filter)
    }
}
