package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.teams.EntityTeamsViewModel
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType

/**
 * Both callbacks and the modifier go to EntityTeamsScreen unchanged; the view model defaults
 * to Hilt's instance scoped to the current back stack entry.
 */
@Composable
internal fun GenericEntityTeamsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onSeeMoreClick: (TeamDetail, TeamSectionSearchType) -> Unit,
    viewModel: EntityTeamsViewModel = hiltViewModel()
) = NrBackground {
    EntityTeamsScreen(
        scaffoldState = scaffoldState,
        onBackClick = onBack,
        onDashboardClick = onDashboardClick,
        // The graph hands over the team first; the screen reports the section first.
        onSeeMoreClick = { type, team -> onSeeMoreClick(team, type) },
        modifier = modifier,
        viewModel = viewModel
    )
}
