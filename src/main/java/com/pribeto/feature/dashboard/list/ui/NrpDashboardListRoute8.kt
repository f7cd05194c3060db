/*
 * Wraps a fixed set of route arguments so that the dashboard list route can be drawn by a single
 * composable call with no arguments. The constructor captures the navigation controller, scaffold
 * state, window size class, the callbacks and the view model, and invoke passes each one
 * unchanged, by name, to NrpDashboardListRoute. Nothing else is stored, so each call on one
 * instance uses the same captured callbacks.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

internal class NrpDashboardListRoute8(
    private val navController: NavController,
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val onFilterChanged: (Pair<String?, String?>) -> Unit,
    private val onTrack: (section: String, type: String, workflow: String, feature: String, query: String?) -> Unit,
    private val onSearch: (String, String?, String?) -> Unit,
    private val modifier: Modifier,
    private val onSortSelected: (Any?) -> Unit,
    private val onRefresh: () -> Unit,
    private val onCreate: () -> Unit,
    private val onRetry: () -> Unit,
    private val model: NrpDashboardListViewModel
) {
    @Composable
    operator fun invoke() {
        // The model field is passed as viewModel, and every other argument keeps its own name.
        NrpDashboardListRoute(
            navController = navController,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onFilterChanged = onFilterChanged,
            onTrack = onTrack,
            onSearch = onSearch,
            onSortSelected = onSortSelected,
            onRefresh = onRefresh,
            onCreate = onCreate,
            onRetry = onRetry,
            modifier = modifier,
            viewModel = model
        )
    }
}
