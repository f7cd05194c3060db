/*
 * Builds a no-argument action that launches a coroutine in the captured scope to record an
 * analytics event, then calls d on the pager with the stored page.
 */
package com.newrelic.feature.metricsexplorer.query

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import com.google.accompanist.pager.PagerState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerScrollLambda(
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val page: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // launch returns at once, so invoke does not wait for either step.
        scope.launch {
            AnalyticsEvents2.recordEvent(AnalyticsEvents.QUERY_RESULTS_CHART_VIEW)
            // Runs only after the event is recorded, in the same coroutine.
            pagerState.d(page, 0f)
        }
    }
}
