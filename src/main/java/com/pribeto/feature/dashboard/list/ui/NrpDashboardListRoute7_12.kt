/*
 * Forwards each search text change unchanged to the view model's onSearchQueryChanged and keeps no
 * query state itself.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute7_12(
    private val viewModel: NrpDashboardListViewModel
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        viewModel.onSearchQueryChanged(query)
    }
}
