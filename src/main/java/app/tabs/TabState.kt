/*
 * Holds the tab titles as Int values and the selected index, which is not checked against the size
 * of titles.
 */
package app.tabs

data class TabState(
    val titles: List<Int>,
    val currentIndex: Int,
)
