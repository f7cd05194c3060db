package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

private class NavigateToStartDestination(
    private val navigation: TopLevelNavigation,
) : (NavOptionsBuilder) -> Unit {
    /**
     * Same pop and single-top rules as NavigateToTarget, but restoreState is not set.
     */
    override fun invoke(event: NavOptionsBuilder) {
        event.apply {
            // Pop up to the start destination of the graph to
            // avoid building up a large stack of destinations
            // on the back stack as the user selects items
            popUpTo(
                navigation.navController.graph.findStartDestination().id,
                NavigateToStartDestinationPopUp,
            )
            // Avoid multiple copies of the same destination when
            // re-selecting the same item
            launchSingleTop = true
        }
    }
}
