/*
 * Composable function object that renders the owning-teams screen with the captured back handler,
 * team click handler and view model, all forwarded unchanged.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.Composable
import com.newrelic.domain.entity.ui.model.TeamDetail

private class OwningTeamsScreenRestart(
    private val onBack: () -> Unit,
    private val onTeamClick: (TeamDetail) -> Unit,
    private val model: OwningTeamsViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OwningTeamsScreen(onBack, onTeamClick, model)
    }
}
