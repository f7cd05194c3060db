/*
 * Opens the filter bottom sheet. It first records the filter icon click as an analytics event
 * tagged with the Issues tab, and then animates the sheet open.
 */
package com.newrelic.feature.alert.compose

import analytics.AnalyticsEvents
import androidx.compose.material3.SheetState
import analytics.AnalyticsEvents as AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

private class AlertTabScreenShowSheet(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : Function0<Unit> {
    override fun invoke() {
        AnalyticsEvents.recordEventWithAttributes(
            eventName = AnalyticsEvent.ALERTS_FILTER_ICON_CLICKED,
            attributes = AnalyticsEvents.toEventMetadata(mapOf("selectedTab" to "Issues")),
        )
        // show() suspends, so it must run inside a coroutine launched on scope.
        scope.launch {
            sheetState.show()
        }
    }
}
