package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.feature.teams.EntityTeamsViewModel
import com.newrelic.feature.teams.owningTeams.OwningTeamsScreen
import com.newrelic.feature.teams.owningTeams.OwningTeamsViewModel

/**
 * Draws the shared teams screen on the common background, passing the modifier and both click
 * callbacks through; a "see more" tap reaches onClickLink with the team first.
 */
@Composable
internal fun ApmEntityTeamsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    onClickDashboard: (String, String) -> Unit,
    onClickLink: (TeamDetail, TeamSectionSearchType) -> Unit,
    viewModel: EntityTeamsViewModel,
) = NrBackground {
    EntityTeamsScreen(scaffoldState, modifier, onBack, onClickDashboard, { type, team -> onClickLink(team, type) }, viewModel)
}

/**
 * Draws the shared owning-teams screen on the common background; onSelect receives the guid of the
 * team tapped.
 */
@Composable
internal fun ApmEntityOwningTeamsRoute(
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    viewModel: OwningTeamsViewModel,
) = NrBackground {
    OwningTeamsScreen(onBack, { team -> onSelect(team.entity.guid) }, viewModel)
}
