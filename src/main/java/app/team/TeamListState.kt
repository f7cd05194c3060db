package app.team

/**
 * What the teams list shows: loading, an error, or the teams (with the search's matches, null
 * while no search is active).
 */
interface TeamListState

object LoadingState : TeamListState

object ErrorState : TeamListState

data class TeamsUiState(
    val teams: List<Team>,
    val filtered: List<Team>?,
) : TeamListState
