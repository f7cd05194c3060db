/*
 * Retry handler for the error state that only calls setLoading(false) on the view model.
 */
package com.pribeto.feature.dashboard.details.ui

import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class ErrorRetryClick(private val vm: DashboardDetailsWebViewModel) : Function0<Unit> {
    override fun invoke() {
        vm.setLoading(false)
    }
}
