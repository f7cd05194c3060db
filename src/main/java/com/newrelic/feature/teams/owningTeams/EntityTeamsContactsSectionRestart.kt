/*
 * Composable function object that renders the contacts section for its captured team detail,
 * passing the team click handler through unchanged.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.Composable
import com.newrelic.domain.entity.ui.model.TeamDetail

internal class EntityTeamsContactsSectionRestart(
    private val detail: TeamDetail,
    private val onTeamClick: (TeamDetail) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EntityTeamsContactsSection(detail, onTeamClick)
    }
}
