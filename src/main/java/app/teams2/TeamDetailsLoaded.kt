package app.teams2

data class TeamDetailsLoaded(val teamDetailsList: List<TeamDetails>): TeamListState {
    /**
     * Logs under the name DataLoaded, not TeamDetailsLoaded; an empty list prints as [].
     */
    override fun toString(): String = "DataLoaded(teamDetailsList=$teamDetailsList)"
}
