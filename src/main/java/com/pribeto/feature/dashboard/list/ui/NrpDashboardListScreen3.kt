/*
 * Holds every argument that the dashboard list content needs and draws it through one composable
 * call with no parameters. The constructor captures the screen scope, scaffold state, modifier,
 * list and pagination state, selected tab and sort option, the showFilters, isRefreshing and
 * isEnabled flags, the selected pair and the event callbacks. invoke hands all of them to
 * NrpDashboardListContent by name. No value is changed or checked on the way, so null pair
 * members, empty strings or stale flags reach the content exactly as given.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.SortOption
import app.ui.state2.PaginationState
import scope.ScreenScope
import app.tab.DashboardListState

internal class NrpDashboardListScreen3(
    private val screenScope: ScreenScope,
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val dashboardState: DashboardListState,
    private val showFilters: Boolean,
    private val filterState: PaginationState,
    private val selectedTab: DashboardTab,
    private val sortOption: SortOption,
    private val onSortChanged: (SortOption) -> Unit,
    private val onSearchChanged: (String) -> Unit,
    private val onTrack: (section: String, type: String, workflow: String, feature: String, query: String?) -> Unit,
    private val onSubmit: (String, String?, String?) -> Unit,
    private val onItemClick: (String) -> Unit,
    private val onToggle: (String?, String?) -> Unit,
    private val onRetry: () -> Unit,
    private val onRename: (String, String?) -> Unit,
    private val onDelete: (String?) -> Unit,
    private val isRefreshing: Boolean,
    private val onEntitySelected: (Entity) -> Unit,
    private val pairValue: Pair<String?, String?>,
    private val isEnabled: Boolean,
    private val onAction: (String) -> Unit,
    private val onCreateContent: () -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * Marked composable because it calls a composable, so it can only be invoked during
     * composition.
     */
    @Composable
    operator fun invoke() {
        // Only onSortChanged is wrapped in a new lambda that forwards its value. Every other
        // callback is passed on as the same object.
        NrpDashboardListContent(
            screenScope = screenScope,
            scaffoldState = scaffoldState,
            modifier = modifier,
            dashboardState = dashboardState,
            showFilters = showFilters,
            filterState = filterState,
            selectedTab = selectedTab,
            sortOption = sortOption,
            onSortChanged = { newValue -> onSortChanged(newValue) },
            onSearchChanged = onSearchChanged,
            onTrack = onTrack,
            onSubmit = onSubmit,
            onItemClick = onItemClick,
            onToggle = onToggle,
            onRetry = onRetry,
            onRename = onRename,
            onDelete = onDelete,
            isRefreshing = isRefreshing,
            onEntitySelected = onEntitySelected,
            pairValue = pairValue,
            isEnabled = isEnabled,
            onAction = onAction,
            onCreateContent = onCreateContent,
            onDismiss = onDismiss
        )
    }
}
