package com.newrelic.feature.apm.entitydetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.feature.teams.EntityTeamsViewModel
import com.newrelic.feature.teams.owningTeams.OwningTeamsScreen
import com.newrelic.feature.teams.owningTeams.OwningTeamsViewModel

/**
 * Draws the shared teams screen on the common background, passing the modifier and both content
 * slots through unchanged.
 */
@Composable
internal fun ApmEntityTeamsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    topContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    viewModel: EntityTeamsViewModel,
) = NrBackground {
    EntityTeamsScreen(scaffoldState, modifier, onBack, topContent, bodyContent, viewModel)
}

/**
 * Draws the shared owning-teams screen on the common background; onSelect receives the String it
 * reports.
 */
@Composable
internal fun ApmEntityOwningTeamsRoute(
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    viewModel: OwningTeamsViewModel,
) = NrBackground {
    OwningTeamsScreen(onBack, onSelect, viewModel)
}
