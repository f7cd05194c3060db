/*
 * Adapts the team list route to the navigation content signature, forwarding the back action and a
 * team click callback that gets one string.
 */
package com.newrelic.feature.teams.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.teams.list.TeamListRoute

class TeamListContent(
    private val onBack: () -> Unit,
    private val onTeamClick: (String) -> Unit,
) {

    /**
     * The scope and back stack entry are accepted but not read.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry
    ) {
        TeamListRoute(
            onBack = onBack,
            onTeamClick = onTeamClick,
        )
    }
}
