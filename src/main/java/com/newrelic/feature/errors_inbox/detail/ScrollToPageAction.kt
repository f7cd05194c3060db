package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.pager.PagerState

/**
 * Jumps pagerState straight to page without animation. It suspends, so it must run inside a
 * coroutine.
 */
class ScrollToPageAction(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(page)
    }
}
