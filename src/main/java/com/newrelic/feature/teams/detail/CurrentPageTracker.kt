/*
 * Sends each new current page of the pager to PageChangeCollector; track keeps suspending for as
 * long as that collection runs.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import teams.PageChangeCollector

class CurrentPageTracker(private val pagerState: PagerState) {
    suspend fun track() {
        snapshotFlow { pagerState.currentPage }.collect(PageChangeCollector)
    }
}
