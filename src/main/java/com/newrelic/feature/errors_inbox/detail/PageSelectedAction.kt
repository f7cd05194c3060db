package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that reports page through onPageSelected first. It then launches a coroutine in
 * scope to scroll the pager, because scrolling suspends.
 */
class PageSelectedAction(
    private val onPageSelected: (Int) -> Unit,
    private val page: Int,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        onPageSelected(page)
        scope.launch {
            ScrollToPageAction(pagerState, page).invoke()
        }
    }
}
