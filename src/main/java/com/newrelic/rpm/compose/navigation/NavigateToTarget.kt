package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import com.newrelic.feature.results.QueryResultsDestination
import nav.NavTarget

private class NavigateToTarget(
    private val navigation: TopLevelNavigation,
    private val target: NavTarget,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(event: NavOptionsBuilder) {
        event.apply {
            // Pop up to the start destination of the graph to
            // avoid building up a large stack of destinations
            // on the back stack as the user selects items
            popUpTo(navigation.navController.graph.findStartDestination().id) {
                // The query results destination is not saved, so returning to it starts fresh
                // instead of restoring earlier results.
                if (target.route != QueryResultsDestination.getRoute()) {
                    // Save the state from the previously pushed destination.
                    saveState = true
                }
            }
            // Avoid multiple copies of the same destination when
            // re-selecting the same item
            launchSingleTop = true
            // Restore selection/state from the previously pushed destination when re-selecting
            // an already available item.
            restoreState = true
        }
    }
}
