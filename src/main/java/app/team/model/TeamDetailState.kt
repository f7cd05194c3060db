package app.team.model

/**
 * What a team's detail screen shows: loading (NoAnnotationsAlt), an error (NoAnnotations) or the
 * loaded detail (TeamDetailLoaded).
 */
interface TeamDetailState

interface TeamSearchState : TeamDetailState
