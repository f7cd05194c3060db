/*
 * Click handler for one tab that reports the tab's index first and then scrolls the pager to that
 * page.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZennoNoTabClick(
    private val index: Int,
    private val pagerState: PagerState,
    private val onSwitchTab: Function1<Int, Unit>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        onSwitchTab(index)
        // scrollToPage suspends, so it runs on the scope, and onSwitchTab has therefore already
        // fired before the page moves.
        scope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
