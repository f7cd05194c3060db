/*
 * Tab titles plus the current index; nothing here checks that the index is in range.
 */
package app.teams

data class TeamsTabState(
    val titles: List<String>,
    val currentIndex: Int
) {

}
