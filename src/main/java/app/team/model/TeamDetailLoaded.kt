/*
 * Team detail state carrying a TeamDetail; toString labels it DataLoaded.
 */
package app.team.model

import com.newrelic.domain.entity.ui.model.TeamDetail

data class TeamDetailLoaded(val teamDetail: TeamDetail): TeamDetailState {
    override fun toString(): String {
        return "DataLoaded(teamDetail=$teamDetail)"
    }
}
