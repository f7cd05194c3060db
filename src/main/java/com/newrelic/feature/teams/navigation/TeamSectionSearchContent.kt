/*
 * Bridges navigation to the team section search screen, forwarding only the back and dashboard
 * callbacks.
 */
package com.newrelic.feature.teams.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.teams.search.TeamSectionSearchRoute

/**
 * Wraps TeamSectionSearchRoute for navigation; the caller opens the dashboards tapped in it.
 */
class TeamSectionSearchContent(
    private val onBack: () -> Unit,
    private val onDashboardClick: (String, String) -> Unit,
) {

    /**
     * The animated scope and back stack entry are ignored, so the route receives no argument
     * values from here.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry
    ) {
        TeamSectionSearchRoute(
            onBack = onBack,
            onDashboardClick = onDashboardClick
        )
    }
}
