package com.newrelic.feature.errors_inbox.ui

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import state.ErrorsInboxActions
import state.ErrorsInboxFilters
import app.state.ZennoNoTabState

// Recomposes ZennoNoScreen with the arguments it was first called with.
internal class ZennoNoScreenContent(
    private val state: ZennoNoTabState,
    private val sortBy: ZennoNoViewModel.SortBy,
    private val time: NRTime,
    private val filters: ErrorsInboxFilters,
    private val actions: ErrorsInboxActions,
    private val onRefresh: () -> Unit,
    private val onRetry: () -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onFilterChange: (ErrorsInboxFilters) -> Unit,
    private val onSortChange: (ZennoNoViewModel.SortBy) -> Unit,
    private val onBack: () -> Unit,
    private val onOpenError: (String) -> Unit,
    private val onSelectTab: (Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val onToggle: (Boolean) -> Unit,
) {
    /**
     * All fields are fixed vals, so showing new state or a new sort order means building a new
     * instance. invoke passes each field to ZennoNoScreen by name, unchanged, so adding a
     * screen parameter needs a matching field here.
     */
    @Composable
    operator fun invoke() =
        ZennoNoScreen(
            state = state,
            sortBy = sortBy,
            time = time,
            filters = filters,
            actions = actions,
            onRefresh = onRefresh,
            onRetry = onRetry,
            onItemClick = onItemClick,
            onFilterChange = onFilterChange,
            onSortChange = onSortChange,
            onBack = onBack,
            onOpenError = onOpenError,
            onSelectTab = onSelectTab,
            onDismiss = onDismiss,
            onToggle = onToggle,
        )
}
