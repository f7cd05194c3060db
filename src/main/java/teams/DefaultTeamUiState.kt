package teams

import app.teams.TeamDetailState

/**
 * The team detail before anything is loaded.
 */
object DefaultTeamUiState : TeamDetailState
