/*
 * Marks a query as in flight, and prints under the name Loading.
 */
package query

data class QueryLoading(override val query: String) : MetricExplorerQueryData {
    override fun toString(): String {
        return "Loading(query=$query)"
    }
}
