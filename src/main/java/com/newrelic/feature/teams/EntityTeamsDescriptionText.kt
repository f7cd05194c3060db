/*
 * Renders the team entity's description as body-medium text in the theme's on-surface color,
 * padded 16 dp horizontally and 8 dp vertically. The team is fixed at construction, and the
 * instance is invoked like a composable.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.TeamDetail

internal class EntityTeamsDescriptionText(
    private val team: TeamDetail
) {
    @Composable
    operator fun invoke() {
        Text(
            text = team.entity.description,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
