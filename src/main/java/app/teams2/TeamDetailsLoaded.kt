/*
 * Team list state holding loaded team details; its text output uses the name DataLoaded.
 */
package app.teams2

import app.team.TeamListState
import com.newrelic.domain.entity.ui.model.TeamDetail as TeamDetails

data class TeamDetailsLoaded(val teamDetailsList: List<TeamDetails>): TeamListState {
    override fun toString(): String = "DataLoaded(teamDetailsList=$teamDetailsList)"
}
