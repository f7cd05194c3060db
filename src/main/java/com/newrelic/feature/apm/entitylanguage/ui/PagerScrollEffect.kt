/*
 * Passes the target page and 0f to the pager state's d member. run is suspend, so callers such as
 * PageSelectAction launch it in a coroutine scope.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class PagerScrollEffect(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend fun run() {
        pagerState.d(page, 0f)
    }
}
