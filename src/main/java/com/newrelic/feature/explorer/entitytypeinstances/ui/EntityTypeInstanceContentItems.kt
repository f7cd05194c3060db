/*
 * Fills the entity list's lazy scope in a fixed order: one row per entity, then an optional error
 * row, then one closing item. The closing item is added on every call. A single
 * EntityInstanceItemRow is built per call from the stored values and reused for every index.
 * EntityGuidSelector gives each row its key from the same items list.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
    private val onAction: (String, String) -> Unit,
    private val screenName: String,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    /**
     * Implementing the plain function type lets an instance be passed where a LazyListScope
     * receiver lambda is expected, since Kotlin treats the two types as the same.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val row = EntityInstanceItemRow(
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
        // Indices run from 0 to items.size - 1, so an empty list adds no rows but still adds the
        // trailing items. Keys must be unique within the list, because LazyColumn rejects
        // duplicate keys.
        scope.items(
            items.size,
            key = EntityGuidSelector(items),
            itemContent = { index -> row(this, index) }
        )

        // The error row is held back while the pull-to-refresh indicator animates. With hasError
        // true and a refresh animation running, no error row is added until the animation settles.
        if (hasError && !pullToRefreshState.isAnimating) {
            scope.item { ErrorItem() }
        }

        // Added regardless of the item count, loading flag or error state.
        scope.item(content = entityTypeInstanceListScreenLambda7)
    }
}

/** The row under the list when the next page could not be loaded. */
@Composable
internal fun ErrorItem() {
    Text(
        text = "Something went wrong while retrieving entities",
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = MaterialTheme.colorScheme.error,
    )
}
