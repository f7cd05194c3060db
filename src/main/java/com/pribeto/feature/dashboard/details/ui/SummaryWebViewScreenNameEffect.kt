/*
 * Builds an effect that sets the view model's current screen to the dashboard summary.
 */
package com.pribeto.feature.dashboard.details.ui

import com.newrelic.analyticslib.ScreenNames
import kotlinx.coroutines.CoroutineScope

internal fun SummaryWebViewObserveDeps.screenNameEffect(): suspend CoroutineScope.() -> Unit =
    {
        viewModel.currentScreen = ScreenNames.DASHBOARD_SUMMARY
    }
