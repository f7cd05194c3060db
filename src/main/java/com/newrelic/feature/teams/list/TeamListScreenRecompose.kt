/*
 * Packages a non-null team list state and four screen callbacks into a no-argument composable that
 * passes them unchanged to TeamListScreen, so the screen can be invoked as a plain function
 * object.
 */
package com.newrelic.feature.teams.list

import androidx.compose.runtime.Composable
import app.team.Team
import app.team.TeamListState

class TeamListScreenRecompose(
    private val onBack: () -> Unit,
    private val state: TeamListState,
    private val onSearchChanged: (String) -> Unit,
    private val onFavoriteClick: (Team) -> Unit,
    private val onTeamClick: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        TeamListScreen(
            onBack = onBack,
            state = state,
            onSearchChanged = onSearchChanged,
            onFavoriteClick = onFavoriteClick,
            onTeamClick = onTeamClick,)
    }
}
