/*
 * No-argument callback that calls the view model's switchToOldDashboard each time it is invoked.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute7_4(
    private val viewModel: NrpDashboardListViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.switchToOldDashboard()
    }
}
