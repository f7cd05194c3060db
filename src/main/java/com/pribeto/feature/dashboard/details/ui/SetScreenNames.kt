/*
 * Sets the view model's currentScreen to the widget detail screen when run() is called.
 */
package com.pribeto.feature.dashboard.details.ui

import com.newrelic.analyticslib.ScreenNames
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class SetScreenNames(
    private val vm: DashboardDetailsWebViewModel
) {
    fun run() {
        vm.currentScreen = ScreenNames.WIDGET_DETAIL
    }
}
