/*
 * Passes the received boolean unchanged to the view model's onAccountScopeChanged as
 * isCurrentAccountOnly, holding no state of its own.
 */
package com.pribeto.feature.dashboard.list.ui

import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute7_3(
    private val viewModel: NrpDashboardListViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.onAccountScopeChanged(isCurrentAccountOnly = p1)
    }
}
