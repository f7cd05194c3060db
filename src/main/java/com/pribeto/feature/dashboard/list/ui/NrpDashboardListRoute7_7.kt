/*
 * Handles a tab pick by first writing the tab into the view model's selectedTab state and then
 * calling refresh with context 2.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute7_7(
    private val viewModel: NrpDashboardListViewModel
) : Function1<DashboardTab, Unit> {
    override fun invoke(tab: DashboardTab) {
        viewModel.selectedTab.value = tab
        viewModel.refresh(context = 2)
    }
}
