package teams

/**
 * Opens the detail of one of a workload's owning teams, by the team's guid.
 */
fun interface TeamDetailsNavigator {
    fun navigateToTeam(guid: String)
}
