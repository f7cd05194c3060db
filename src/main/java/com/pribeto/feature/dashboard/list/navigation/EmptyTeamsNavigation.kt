/*
 * Registers one navigation destination that shows the empty-teams screen and passes the caller's
 * action callback through unchanged.
 */
package com.pribeto.feature.dashboard.list.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.pribeto.feature.dashboard.teams.EmptyTeamsScreen

fun NavGraphBuilder.emptyTeamsGraph(
    onAction: () -> Unit,
) {
    // Navigating to this exact route string shows the screen.
    composable("empty_teams_route") {
        EmptyTeamsScreen(
            onAction = onAction,
        )
    }
}
