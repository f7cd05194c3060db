/*
 * Handles a tap on the tab at a fixed page index in three steps: it records analytics first, then
 * runs the caller's callback, then launches an asynchronous pager scroll in the supplied scope.
 */
package com.newrelic.feature.alert.compose.incident.detail

import analytics.AnalyticsEvents
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvents2

/**
 * Records the tab-click analytics, fires the page-change callback, and scrolls the pager
 * to the tapped page.
 */
internal class IncidentDetailScreenPageChange(
    private val page: Int,
    private val onPageChanged: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    @OptIn(ExperimentalPagerApi::class)
    override fun invoke() {
        // Only page 0 (overview) and page 1 (analysis) record an event. Any other index skips
        // analytics but still notifies the callback and scrolls.
        when (page) {
            0 -> AnalyticsEvents2.recordEvent(AnalyticsEvents.ALERTS_INCIDENT_DETAIL_OVERVIEW_TAB_CLICKED)
            1 -> AnalyticsEvents2.recordEvent(AnalyticsEvents.ALERTS_INCIDENT_DETAIL_ANALYSIS_TAB_CLICKED)
        }
        onPageChanged(page)
        scope.launch { pagerState.scrollToPage(page, 0.0f) }
    }
}
