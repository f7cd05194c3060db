/*
 * Callable that logs an alerts filter-icon click and then animates a Material 3 bottom sheet open.
 */
package com.newrelic.feature.alert.compose

import analytics.AnalyticsEvents
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.Analytics

@ExperimentalMaterial3Api
internal class SheetShowAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        val attributes = mapOf("selectedTab" to "Incidents")
        // The event is logged synchronously before show() is launched, so a cancelled scope still
        // records the click; the tab attribute is always Incidents.
        Analytics.logEvent(AnalyticsEvents.ALERTS_FILTER_ICON_CLICKED, Analytics.toAttributes(attributes))
        scope.launch { sheetState.show() }
    }
}
