/*
 * Content lambda for a logs destination. It renders LogsListRoute with the current back stack
 * entry and connects each list action to a navigator that shares the same NavController.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.newrelic.feature.logs.ui.LogsListRoute

/**
 * Renders the Logs tab content (list route).
 */
internal class LogsRouteContent(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val navController: NavController,
) : @Composable (
    AnimatedContentScope,
    NavBackStackEntry
) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Clear opens the time picker, filter opens attributes, and sort opens partitions.
        // topBarContent and onCustomSelect are empty lambdas, so they draw and do nothing. The
        // navigators are rebuilt on each recomposition.
        LogsListRoute(
            scaffoldState = scaffoldState,
            entry = backStackEntry,
            onOpenFilters = LogFiltersNavigator(navController),
            topBarContent = {},
            onClear = LogsTimePickerNavigator(navController),
            onFilter = LogAttributesNavigator(navController),
            onCustomSelect = {},
            onSortClick = LogPartitionsNavigator(navController),
            onEntryClick = LogDetailNavigator(navController),
        )
    }
}
