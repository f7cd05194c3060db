/*
 * Holds a loaded map as the trace tab state, printed as DataLoaded.
 */
package app.data

data class DataLoadedMap(val data: Map<*, *>) : TraceTabState {
    override fun toString(): String = "DataLoaded(data=$data)"
}
