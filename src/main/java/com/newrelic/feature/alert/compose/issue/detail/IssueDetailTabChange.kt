/*
 * Handles a click on one Issue Detail tab. It records an analytics event for that tab, reports the
 * index through onSelect, then animates the pager to the same page in the given coroutine scope.
 */
package com.newrelic.feature.alert.compose.issue.detail

import analytics.AnalyticsEvents
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

class IssueDetailTabChange(
    private val index: Int,
    private val pagerState: PagerState,
    private val onSelect: (title: Int) -> Unit,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Index 0 records the overview event, 1 the incidents event and 2 the logs event. Any
        // other index records nothing but still selects and scrolls.
        when (index) {
            0 -> AnalyticsTracker.recordEvent(AnalyticsEvents.ALERTS_ISSUE_DETAIL_OVERVIEW_TAB_CLICKED)
            1 -> AnalyticsTracker.recordEvent(AnalyticsEvents.ALERTS_ISSUE_DETAIL_INCIDENTS_TAB_CLICKED)
            2 -> AnalyticsTracker.recordEvent(AnalyticsEvents.ALERTS_ISSUE_DETAIL_LOGS_TAB_CLICKED)
        }

        onSelect(index)
        // animateScrollToPage suspends while the animation runs, so it is launched in the scope
        // instead of being awaited here.
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
