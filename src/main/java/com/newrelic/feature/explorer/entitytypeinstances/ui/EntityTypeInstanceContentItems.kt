package com.newrelic.feature.explorer.entitytypeinstances.ui

import entity.EntityItem

/**
 * Content block of the entity list's LazyColumn: one row per item, followed by the trailing items.
 */
internal class EntityTypeInstanceContentItems(
    private val items: List<EntityItem>,
    private val hasError: Boolean,
    private val pullToRefreshState: androidx.compose.material3.pulltorefresh.PullToRefreshState,
    private val isLoading: Boolean,
    private val onLoadMore: () -> Unit,
    private val isCompact: Boolean,
    private val showAccountName: Boolean,
    private val metricCount: Int,
    private val scrollState: androidx.compose.foundation.ScrollState,
    private val onSelect: (EntityItem) -> Unit,
    private val viewModel: EntityTypeInstanceListViewModel,
    private val onAction: (EntityTypeInstanceUiAction, String?) -> Unit,
    private val screenName: String,
) : androidx.compose.foundation.lazy.LazyListScope.() -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        // One row per entity, with keys built from the same list so row count and keys stay in
        // step. An empty list gives no entity rows, but the error and loading rows below are still
        // added.
        scope.items(
            items.size,
            key = EntityTypeInstanceContentKey(items),
            itemContent = EntityTypeInstanceListItem(
                items = items,
                isLoading = isLoading,
                hasError = hasError,
                onLoadMore = onLoadMore,
                isCompact = isCompact,
                showAccountName = showAccountName,
                metricCount = metricCount,
                scrollState = scrollState,
                onSelect = onSelect,
                viewModel = viewModel,
                onAction = onAction,
                screenName = screenName
            )
        )

        // The error row is hidden while a pull-to-refresh is running, so a retry in flight does
        // not sit under an old error.
        if (hasError && !pullToRefreshState.isRefreshing) {
            scope.item { ErrorItem() }
        }

        // Always added as the last row, after any error row, whatever isLoading is.
        scope.item { LoadingItem() }
    }
}
