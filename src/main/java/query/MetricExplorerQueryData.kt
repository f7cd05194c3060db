package query

/**
 * The results part of the metric explorer query screen: QueryLoading, QueryResult or QueryError,
 * each for the query text it shows in the editor.
 */
interface MetricExplorerQueryData {
    val query: String
}
