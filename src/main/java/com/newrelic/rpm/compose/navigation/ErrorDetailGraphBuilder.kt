package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.explorer.entitydetail.errors.ErrorsNavGraphs

/**
 * Builds the error detail graph. The five navController callbacks open logs screens, and the last
 * argument adds their nested destinations.
 */
internal class ErrorDetailGraphBuilder(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val function: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Arguments are positional, so each callback must stay in the slot errorDetailGraph
        // expects.
        ErrorsNavGraphs.errorDetailGraph(
            builder,
            scaffoldState,
            function,
            ErrorDetailNavigateToLogDetail(navController),
            ErrorDetailNavigateToLogsTimePicker(navController),
            ErrorDetailNavigateToLogAttributes(navController),
            ErrorDetailNavigateToLogFilters(navController),
            ErrorDetailNavigateToLogPartitions(navController),
            // The log destinations of EntityDetailGraphs34_6 (attributes, filters, partitions, detail,
            // logs time pickers) stay out with the logs part, so no further destinations are added here.
            {},
        )
    }
}
