/*
 * Handles a pill tap by reporting the page to onPageChanged right away, then launching a coroutine
 * in scope that calls d on the pager with that page and 0.0f.
 */
package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PillPageChangeAction(
    val page: Int,
    val pagerState: PagerState,
    val onPageChanged: (Int) -> Unit,
    val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        onPageChanged(page)
        scope.launch {
            pagerState.d(page, 0.0f)
        }
    }
}
