/*
 * Lists a team's dashboards as clickable rows, each showing the map's name entry beside an open
 * icon, with dividers between rows. A search entry follows when the section is collapsed and holds
 * many dashboards. Each row builds its own click action around the shared dashboard callback, and
 * long presses are absorbed without effect.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.icon
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import app.icons.Icons2

@Composable
internal fun EntityTeamsDashboardsSectionItems(
    dashboards: List<Map<String, Any>>,
    expanded: Boolean,
    dashboardCount: Int,
    team: TeamDetail,
    onSearchClick: (TeamSectionSearchType, TeamDetail) -> Unit,
    onDashboardClick: OnDashboardClick,
    teamId: String?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
    ) {
        dashboards.forEachIndexed { index, dashboard ->
            val title = dashboard["name"] as? String ?: ""
            // The team id, not the dashboard name, is what the callback receives as its title
            // argument.
            val action = DashboardClickAction(onDashboardClick, dashboard, teamId)
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        // A long press is consumed without any action.
                        .combinedClickable(
                            onLongClick = DashboardNoopClick::invoke,
                            onClick = action::invoke
                        )
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight without fill lets a long title shrink to leave room for the icon,
                    // while a short title keeps its natural width.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f, fill = false),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    icon(icon = Icons2.openDashboard, contentDescription = "open dashboard")
                }
                // A divider follows each row whose index is below dashboardCount - 1. With a count
                // of 3, rows 0 and 1 get one and row 2 does not. Because the count is passed
                // separately from the list, any rows at or beyond that point also get none.
                if (dashboardCount > 1 && index < dashboardCount - 1) {
                    Divider(modifier = Modifier.fillMaxWidth())
                }
            }
        }

        // The search entry appears only when the section is collapsed and the count exceeds four.
        // A count of 4, or an expanded section, omits it.
        if (expanded.not() && dashboardCount > 4) {
            TeamSectionSearch(
                type = TeamSectionSearchType.TEAM_DASHBOARD,
                team = team,
                onSearchClick = onSearchClick
            )
        }
    }
}
