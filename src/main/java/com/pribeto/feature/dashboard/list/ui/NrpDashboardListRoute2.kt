/*
 * When the filter screen hands back a pair, it becomes the view model's search query. The current
 * tab's paging is cleared, the list reloads from the start, and an APPLY_FILTERS event is tracked
 * with the pair's second value. The saved result key is then removed. A null pair does nothing at
 * all, and the key stays in place.
 */
package com.pribeto.feature.dashboard.list.ui

import analytics.reporting.ReportingPair
import androidx.navigation.NavController
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel
import kotlin.Pair

// Applies filters returned from the filter screen, reloads the list and consumes the navigation result
internal suspend fun nrpDashboardListRoute2(
    filters: Pair<*, *>?,
    viewModel: NrpDashboardListViewModel,
    analyticsHandler: ReportingPair,
    navController: NavController
) {
    val filteredValues = filters

    if (filteredValues != null) {

        // Reset paging of the current tab and reload
        viewModel.searchQueryFlow.value = filteredValues
        val currentTabState = viewModel.getCurrentTabState()
        // The cursor and last-page flag are reset before loadData so that the reload runs on a
        // cleared paging state rather than the old one.
        currentTabState.nextPageCursor = ""
        currentTabState.isLastPage = false
        viewModel.loadData(isResetRequired = true, skipPagination = true)

        // Track Apply Filters analytics event
        analyticsHandler.eventTracker.track(
            WorkflowNames.NRP_DASHBOARD,
            EventNames.APPLY_FILTERS,
            mapOf(
                "currentScreen" to "Dashboard List",
                "filters" to filteredValues.second,
                "typeOfEvent" to "actionEvent"
            )
        )
        val currentBackStackEntry = navController.currentBackStackEntry
        if (currentBackStackEntry != null) {
            // Removing the key marks the returned filters as consumed. If there is no current back
            // stack entry, the key is left as it was.
            currentBackStackEntry.savedStateHandle.remove<Any?>("nav_return_key_applied_filters")

        }
    }
}
