/*
 * Builds the lazy list of owning teams: each team detail becomes one item that shows its contacts
 * section followed by vertical spacing.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.TeamDetail

internal class OwningTeamsListContent(
    private val list: List<TeamDetail>,
    private val onTeamClick: (TeamDetail) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scopeRaw: LazyListScope) {
        with(scopeRaw) {
            items(list) { detail ->
                EntityTeamsContactsSection(detail, onTeamClick)
                // The 16 dp spacer follows every item, including the last, and separates
                // consecutive team sections.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
