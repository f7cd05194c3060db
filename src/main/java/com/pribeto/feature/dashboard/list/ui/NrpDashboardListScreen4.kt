/*
 * Captures the full argument list of the dashboard list screen so it can be drawn by one
 * composable call with no parameters. The values include the scaffold and list state, the loading
 * and refreshing flags, the selected tab and sort option, pagination state, the selected pair and
 * the isEnabled flag. They also include callbacks for sorting, tab changes, tracking, submitting,
 * clicks, toggles, retry, rename, delete, entity selection, actions, creation and dismissal.
 * invoke forwards each value unchanged, by name, to NrpDashboardListScreen.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.SortOption
import app.ui.state2.PaginationState
import app.tab.DashboardListState

/**
 * Unlike the content wrapper, this one carries isLoading and onTabChanged but has no screen scope,
 * filter visibility or search callback.
 */
internal class NrpDashboardListScreen4(
    private val scaffoldState: ScaffoldState,
    private val dashboardState: DashboardListState,
    private val isLoading: Boolean,
    private val selectedTab: DashboardTab,
    private val modifier: Modifier,
    private val sortOption: SortOption,
    private val onSortChanged: (SortOption) -> Unit,
    private val onTabChanged: (DashboardTab) -> Unit,
    private val onTrack: (section: String, type: String, workflow: String, feature: String, query: String?) -> Unit,
    private val onSubmit: (String, String?, String?) -> Unit,
    private val filterState: PaginationState,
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
    @Composable
    operator fun invoke() {
        // No callback is wrapped here, so the screen receives exactly the objects the caller
        // supplied.
        NrpDashboardListScreen(
            scaffoldState = scaffoldState,
            dashboardState = dashboardState,
            isLoading = isLoading,
            selectedTab = selectedTab,
            modifier = modifier,
            sortOption = sortOption,
            onSortChanged = onSortChanged,
            onTabChanged = onTabChanged,
            onTrack = onTrack,
            onSubmit = onSubmit,
            filterState = filterState,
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
            onDismiss = onDismiss,
        )
    }
}
