/*
 * Composable function object that, when invoked, composes VisualizationDetailsScreen with the view
 * model and the five callbacks it was built with. It adds no state or logic of its own, so the
 * screen can be passed as a content lambda with the same arguments on every call.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.Composable
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class VisualizationDetailsScreenRecompose(
    private val vm: DashboardDetailsWebViewModel,
    private val popBackStack: () -> Unit,
    private val onTimeSelected: (String) -> Unit,
    private val onVariablesClick: (String) -> Unit,
    private val onEntityClick: (guid: String, title: String?) -> Unit,
    private val onLoadLogs: (
        whereClause: String,
        logTypeFilter: String,
        partitionFilter: String,
        timeRange: String
    ) -> Unit
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        VisualizationDetailsScreen(
            vm,
            popBackStack,
            onTimeSelected,
            onVariablesClick,
            onEntityClick,
            onLoadLogs
        )
    }
}
