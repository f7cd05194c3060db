package app.teams

/**
 * What the details tab of a team shows: nothing loaded yet, or the team's detail.
 */
interface TeamDetailState
