/*
 * No-argument callback that asks the view model to refresh, always passing context 3.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute7_2(
    private val viewModel: NrpDashboardListViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.refresh(context = 3)
    }
}
