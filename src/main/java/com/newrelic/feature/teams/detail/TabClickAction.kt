/*
 * Handles a tab click by reporting the page right away, then launching a coroutine that scrolls
 * both pagers to that page.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabClickAction(
    private val onPageSelected: Function1<Int, Unit>,
    private val page: Int,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val secondPagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        onPageSelected.invoke(page)
        scope.launch {
            // The second scroll starts only after the first completes.
            pagerState.scrollToPage(page)
            secondPagerState.scrollToPage(page)
        }
    }
}
