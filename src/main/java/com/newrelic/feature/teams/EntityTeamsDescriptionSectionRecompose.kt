/*
 * Holds a team and renders EntityTeamsDescriptionSection for it whenever the instance is invoked
 * as a composable.
 */
package com.newrelic.feature.teams

import androidx.compose.runtime.Composable
import com.newrelic.domain.entity.ui.model.TeamDetail

internal class EntityTeamsDescriptionSectionRecompose(
    private val team: TeamDetail
) {
    @Composable
    operator fun invoke() {
        EntityTeamsDescriptionSection(team)
    }
}
