package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pribeto.baseui.nrpViews.viewUtils.PaginationIndicatorPosition

import app.ui.state2.PaginationState
import app.ui.state2.RefreshState

/**
 * Default top loading indicator (slim progress bar at top of list)
 */
@Composable
fun DefaultTopLoadingIndicator(
    modifier: Modifier = Modifier
) {
    LinearProgressIndicator(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp),
        color = MaterialTheme.colorScheme.primary,
        trackColor = MaterialTheme.colorScheme.surfaceVariant
    )
}

/**
 * Default bottom loading indicator (spinner at end of list)
 */
@Composable
fun DefaultBottomLoadingIndicator(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * A generic list component that handles both pull-to-refresh and pagination.
 * Provides an easy way to add refresh and pagination to any list.
 *
 * Features:
 * - Independent pull-to-refresh (RefreshState)
 * - Independent pagination (PaginationState)
 *
 * Example usage:
 * ```
 * NrpList<Todo>(
 *     items = todos,
 *     itemKey = { it.id },
 *     refreshState = if (vm.canRefresh) RefreshState(
 *         isRefreshing = refreshing,
 *         onRefresh = { vm.refresh() }
 *     ) else null,
 *     paginationState = if (vm.canLoadMore) PaginationState(
 *         isLoadingMore = loadingMore,
 *         canLoadMore = vm.canLoadMore,
 *         onLoadMore = { vm.loadMore() }
 *     ) else null,
 *     onScrollToEnd = { vm.loadMore() },
 *     itemContent = { todo ->
 *         TodoItem(todo)
 *     }
 * )
 * ```
 *
 * @param modifier Modifier for the Box container
 * @param items The list of items to display
 * @param itemContent Content for each list item
 * @param itemKey Optional unique key selector for items
 * @param state LazyListState for scroll control
 * @param onScrollToEnd Optional callback when the last item is composed
 * @param refreshState Optional pull-to-refresh configuration. Pass null to disable.
 * @param paginationState Optional pagination configuration. Pass null to disable.
 * @param contentPadding Padding for list content
 * @param verticalArrangement Vertical spacing between items
 * @param listModifier Modifier for the LazyColumn
 * @param loadMoreThreshold How many items before the end the next page is requested
 * @param paginationPosition Where to show pagination indicator (TOP, BOTTOM)
 * @param bottomIndicator Custom bottom loading indicator composable
 * @param topIndicator Custom top loading indicator composable
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> NrpList(
    modifier: Modifier = Modifier,
    items: List<T> = emptyList(),
    itemContent: @Composable LazyItemScope.(T) -> Unit = {},
    itemKey: ((T) -> Any)? = null,
    state: LazyListState = rememberLazyListState(),
    onScrollToEnd: ((T) -> Unit)? = null,
    refreshState: RefreshState? = null,
    paginationState: PaginationState? = null,
    contentPadding: PaddingValues = PaddingValues(),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(0.dp),
    listModifier: Modifier = Modifier,
    loadMoreThreshold: Int = 10,
    paginationPosition: PaginationIndicatorPosition = PaginationIndicatorPosition.BOTTOM,
    bottomIndicator: @Composable () -> Unit = { DefaultBottomLoadingIndicator() },
    topIndicator: @Composable () -> Unit = { DefaultTopLoadingIndicator() },
    block: (LazyListScope.() -> Unit)? = null
) {
    // Capture values for lambda
    val refreshing = refreshState?.isRefreshing ?: false
    // A no-op fallback lets the pull-refresh state take a non-null callback when refresh is
    // disabled.
    val onRefreshCallback = refreshState?.onRefresh ?: {}

    val loadingMore = paginationState?.isLoadingMore ?: false
    // Without a paginationState, loading more is never allowed.
    val canLoadMore = paginationState?.canLoadMore ?: false
    val onLoadMoreCallback = paginationState?.onLoadMore ?: {}

    // This state is created even when refreshState is null, but it is attached only when
    // refreshState is non-null.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = onRefreshCallback
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .then(
                if (refreshState != null) {
                    Modifier.pullRefresh(pullRefreshState)
                } else {
                    Modifier
                }
            )
    ) {
        LazyColumn(
            modifier = listModifier.fillMaxSize(),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement
        ) {
            // Main list items
            if (itemKey != null) {
                // Keys must be unique within the list, because LazyColumn rejects duplicate keys.
                items(items = items, key = itemKey) { item ->
                    if (onScrollToEnd != null && item == items.lastOrNull()) {
                        // Runs once each time the last item enters composition. Scrolling it out
                        // of view and back fires onScrollToEnd again. The check uses equals, so an
                        // earlier item equal to the last one also fires it.
                        androidx.compose.runtime.LaunchedEffect(Unit) {
                            onScrollToEnd(item)
                        }
                    }
                    itemContent(item)
                }
            } else {
                items(items = items) { item ->
                    if (onScrollToEnd != null && item == items.lastOrNull()) {
                        androidx.compose.runtime.LaunchedEffect(Unit) {
                            onScrollToEnd(item)
                        }
                    }
                    itemContent(item)
                }
            }
            // Further rows the caller adds itself (for example titled groups), after the items.
            block?.invoke(this)

            // Bottom pagination indicator
            if (paginationState != null && loadingMore &&
                paginationPosition == PaginationIndicatorPosition.BOTTOM
            ) {
                // The indicator is added as a trailing list item, so it scrolls with the content.
                item {
                    bottomIndicator()
                }
            }
        }

        // Top pagination indicator, drawn over the list
        if (paginationState != null && loadingMore &&
            paginationPosition == PaginationIndicatorPosition.TOP
        ) {
            // Drawn after the LazyColumn inside the Box, so it overlays the first items instead of
            // shifting them.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
            ) {
                topIndicator()
            }
        }

        // Pull-to-refresh indicator
        if (refreshState != null) {
            // Declared last so it draws above both the list and the top pagination indicator.
            PullRefreshIndicator(
                refreshing = refreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                backgroundColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary
            )
        }
    }

    // True once the last visible item is within loadMoreThreshold items of the end
    val shouldLoadMore by remember(items.size, loadMoreThreshold) {
        // Keyed on items.size and loadMoreThreshold, so the threshold is recomputed when a page
        // arrives.
        derivedStateOf {
            // Reading layoutInfo inside derivedStateOf means only changes to the Boolean result
            // trigger recomposition, not every scroll frame.
            val lastVisibleItemIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            // Fires once the last visible index reaches items.size minus loadMoreThreshold. With
            // 25 items and a threshold of 10 it turns true at index 15. With 10 or fewer items, or
            // none, it is always true, because the index falls back to 0.
            lastVisibleItemIndex >= (items.size - loadMoreThreshold)
        }
    }

    // Automatic pagination trigger
    if (paginationState != null) {
        androidx.compose.runtime.LaunchedEffect(
            shouldLoadMore,
            canLoadMore,
            loadingMore,
            refreshing
        ) {
            // The effect restarts whenever any key changes. If the list is still short after a
            // page finishes loading, this requests the next page, and keeps doing so until
            // canLoadMore turns false.
            if (shouldLoadMore && !loadingMore && canLoadMore && !refreshing) {
                onLoadMoreCallback()
            }
        }
    }
}
