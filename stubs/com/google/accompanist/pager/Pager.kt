// Stand-in for com.google.accompanist.pager (HorizontalPager, PagerState, rememberPagerState,
// PagerScope, ExperimentalPagerApi): the accompanist pager API on Compose foundation's pager.
package com.google.accompanist.pager

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@RequiresOptIn(message = "Accompanist Pager is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagerApi

/** Receiver scope of a page's content. */
interface PagerScope {
    val currentPage: Int
    val currentPageOffset: Float
}

@Stable
class PagerState(currentPage: Int = 0) {
    internal var count by mutableIntStateOf(0)
    internal val state: androidx.compose.foundation.pager.PagerState =
        androidx.compose.foundation.pager.PagerState(currentPage = currentPage) { count }

    val pageCount: Int get() = count
    val currentPage: Int get() = state.currentPage
    val targetPage: Int get() = state.targetPage
    val currentPageOffset: Float get() = state.currentPageOffsetFraction
    val isScrollInProgress: Boolean get() = state.isScrollInProgress

    suspend fun animateScrollToPage(page: Int, pageOffset: Float = 0f) = state.animateScrollToPage(page, pageOffset)

    suspend fun scrollToPage(page: Int, pageOffset: Float = 0f) = state.scrollToPage(page, pageOffset)

    override fun toString(): String = "PagerState(pageCount=$pageCount, currentPage=$currentPage, currentPageOffset=$currentPageOffset)"

    companion object {
        val Saver: Saver<PagerState, Int> = Saver(save = { it.currentPage }, restore = { PagerState(it) })
    }
}

@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState =
    rememberSaveable(saver = PagerState.Saver) { PagerState(currentPage = initialPage) }

/**
 * Takes no flingBehavior, unlike accompanist's HorizontalPager, so paging always uses the
 * foundation pager's default fling and snapping.
 */
@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    reverseLayout: Boolean = false,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    key: ((page: Int) -> Any)? = null,
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    state.count = count
    androidx.compose.foundation.pager.HorizontalPager(
        state = state.state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = PageSize.Fill,
        pageSpacing = itemSpacing,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = key,
        snapPosition = SnapPosition.Start,
    ) { page ->
        val scope = object : PagerScope {
            override val currentPage: Int get() = state.currentPage
            override val currentPageOffset: Float get() = state.currentPageOffset
        }
        scope.content(page)
    }
}
