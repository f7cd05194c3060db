/*
 * Handles a tap on the tab at a fixed index. Index 0 records the issues-tab event and any other
 * index records the incidents-tab event. It then notifies the callback and scrolls the pager.
 */
package com.newrelic.feature.alert.compose

import analytics.AnalyticsEvents
import androidx.compose.foundation.pager.PagerState
import app.analytics.AnalyticsEvents2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertsContentTabSelected(
    private val index: Int,
    private val pagerState: PagerState,
    private val onAlertsTabChanged: (Int) -> Unit,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        if (index == 0) {
            AnalyticsEvents2.recordEvent(
                AnalyticsEvents.ALERTS_ISSUES_TAB_CLICKED,
            )
        } else {
            AnalyticsEvents2.recordEvent(
                AnalyticsEvents.ALERTS_INCIDENTS_TAB_CLICKED,
            )
        }

        onAlertsTabChanged(index)
        // scrollToPage suspends, so it runs in a launched coroutine, and the callback has already
        // fired before the pager moves.
        scope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
