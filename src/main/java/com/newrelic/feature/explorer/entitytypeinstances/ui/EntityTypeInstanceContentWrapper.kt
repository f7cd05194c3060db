/*
 * Holds every argument of EntityTypeInstanceContent so that the call can be made later through a
 * plain object. Nothing is transformed: each stored value goes to the parameter of the same name,
 * including the typed action callback and the metric label list.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import entity.EntityItem

/**
 * Calls EntityTypeInstanceContent again with the captured values.
 */
internal class EntityTypeInstanceContentWrapper(
    private val isLoading: Boolean,
    private val pullToRefreshState: androidx.compose.material3.pulltorefresh.PullToRefreshState,
    private val onRefresh: () -> Unit,
    private val hasError: Boolean,
    private val isCompact: Boolean,
    private val items: List<EntityItem>,
    private val showAccountName: Boolean,
    private val metricLabels: List<EntityItem>,
    private val onLoadMore: () -> Unit,
    private val onAction: (EntityTypeInstanceUiAction, String?) -> Unit,
    private val onSelect: (EntityItem) -> Unit,
    private val screenName: String,
    private val modifier: Modifier,
    private val viewModel: EntityTypeInstanceListViewModel,
) {
    /**
     * Must run during composition because it calls a composable, and it always uses the values
     * fixed at construction.
     */
    @Composable
    operator fun invoke() {
        EntityTypeInstanceContent(
            isLoading = isLoading,
            pullToRefreshState = pullToRefreshState,
            onRefresh = onRefresh,
            hasError = hasError,
            isCompact = isCompact,
            items = items,
            showAccountName = showAccountName,
            metricLabels = metricLabels,
            onLoadMore = onLoadMore,
            onAction = onAction,
            onSelect = onSelect,
            screenName = screenName,
            modifier = modifier,
            viewModel = viewModel,
        )
    }
}
