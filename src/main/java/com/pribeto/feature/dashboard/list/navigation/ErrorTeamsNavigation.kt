/*
 * Registers one navigation destination that shows the error-teams screen and passes the caller's
 * retry callback through unchanged.
 */
package com.pribeto.feature.dashboard.list.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.pribeto.feature.dashboard.teams.ErrorTeamsScreen

fun NavGraphBuilder.errorTeamsGraph(
    onRetry: () -> Unit,
) {
    // This destination has no deep link, so it is reached only by this route string.
    composable("error_teams_route") {
        ErrorTeamsScreen(
            onRetry = onRetry,
        )
    }
}
