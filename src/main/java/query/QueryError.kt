/*
 * A query's failed state, with equality and hashing written by hand over the query, a fixed string
 * resource id and the exception.
 */
package query

class QueryError(
    override val query: String,
    val exception: Exception?
) : MetricExplorerQueryData {
    private val message = R.string.query_error

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is QueryError) return false

        return (query == other.query)
                && (message == other.message)
                && (exception == other.exception)
    }

    override fun hashCode(): Int {
        // Uses the same 31-based chain as a data class, and a null exception adds 0.
        return 31 * (31 * query.hashCode() + message.hashCode()) + (exception?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Error(query=$query, message=$message, ex=$exception)"
    }
}
