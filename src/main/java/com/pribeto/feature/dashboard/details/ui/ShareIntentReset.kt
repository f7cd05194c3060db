/*
 * Clears the view model's share intent by setting shareIntentFlow's value back to null.
 */
package com.pribeto.feature.dashboard.details.ui

import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class ShareIntentReset(private val vm: DashboardDetailsWebViewModel) : Function0<Unit> {
    override fun invoke() {
        vm.shareIntentFlow.value = null
    }
}
