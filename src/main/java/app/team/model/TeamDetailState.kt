package app.team.model

/**
 * What a team's detail screen shows: loading (TeamDetailLoading), an error (TeamDetailFailed) or the
 * loaded detail (TeamDetailLoaded).
 */
interface TeamDetailState

interface TeamSearchState : TeamDetailState
