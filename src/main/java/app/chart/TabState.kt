/*
 * Tab titles as integer IDs, with the index of the selected tab.
 */
package app.chart

data class TabState(val titles: List<Int>, val currentIndex: Int)
