/*
 * Share item click handler that only calls getShareIntent on the view model.
 */
package com.pribeto.feature.dashboard.details.ui

import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class ShareMenuItemClick(private val vm: DashboardDetailsWebViewModel) : () -> Unit{
    override fun invoke() {
       vm.getShareIntent()
    }
}
