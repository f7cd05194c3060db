package query

internal data class QueryResult(
    override val query: String,
    val widgets: Map<*, WidgetResults>
) : MetricExplorerQueryData {
    /**
     * Printed under the DataLoaded label, so logs show that name instead of QueryResult.
     */
    override fun toString(): String {
        return "DataLoaded(query=$query, widgets=$widgets)"
    }
}
