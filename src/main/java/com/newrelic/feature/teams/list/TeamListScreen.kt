package com.newrelic.feature.teams.list

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.team.Team
import app.team.TeamListState
import com.newrelic.core.ui.NrBackground

/**
 * The teams list with its view model (by default the app's). A tap on a team hands its guid on.
 */
@Composable
fun TeamListRoute(
    onBack: () -> Unit,
    onTeamClick: (String) -> Unit,
    viewModel: TeamListViewModel = hiltViewModel(),
) {
    TeamListScreen(
        onBack = onBack,
        state = viewModel.state.value as TeamListState?,
        onSearchChanged = TeamListRouteSearch(viewModel),
        onFavoriteClick = TeamListRouteFavorite(viewModel),
        onTeamClick = onTeamClick,
    )
}

@Composable
fun TeamListScreen(
    onBack: () -> Unit,
    state: TeamListState?,
    onSearchChanged: (String) -> Unit,
    onFavoriteClick: (Team) -> Unit,
    onTeamClick: (String) -> Unit,
) {
    NrBackground {
        TeamListScreenContent(onSearchChanged, onBack, state, onFavoriteClick, onTeamClick)()
    }
}
