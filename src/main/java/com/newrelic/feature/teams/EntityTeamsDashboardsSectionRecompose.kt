/*
 * Captures the dashboards section's arguments once and passes them to EntityTeamsDashboardsSection
 * each time the instance is invoked as a composable, so the section can be handed around as a
 * no-argument content call.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.Composable
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType

internal class EntityTeamsDashboardsSectionRecompose(
    private val team: TeamDetail,
    private val onSearchClick: (TeamSectionSearchType, TeamDetail) -> Unit,
    private val teamId: String?,
    private val onDashboardClick: OnDashboardClick,
    private val expanded: Boolean
) {
    @Composable
    operator fun invoke() {
        EntityTeamsDashboardsSection(
            team = team,
            onSearchClick = onSearchClick,
            teamId = teamId,
            onDashboardClick = onDashboardClick,
            expanded = expanded
        )
    }
}
