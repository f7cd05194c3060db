/*
 * Holds a loaded list as the summary tab state, printed as DataLoaded.
 */
package app.data

data class DataLoadedList(val data: List<*>) : SummaryTabState {
    override fun toString(): String = "DataLoaded(data=$data)"
}
