package app.teams

/**
 * What the entities tab of a team shows: its entities, or no data (loading, error or empty).
 */
interface EntityState {
    val title: String
    val guid: String
    val showOnlyAlerting: Boolean
    val searchText: String
}
