/*
 * Closes the view model's sheet by setting its visibility to false whenever it is invoked.
 */
package com.pribeto.feature.dashboard.details.ui

import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

internal class HideSheetAction(
    private val viewModel: DashboardDetailsWebViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setSheetVisible(false)
    }
}
