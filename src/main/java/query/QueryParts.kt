/*
 * Splits a query into select, functions, group-by, a limit string defaulting to "10", and filter.
 */
package query

data class QueryParts(
    val select: String?,
    val selectFunctions: List<FacetFunction>,
    val groupBy: String? = "",
    val limit: String = "10",
    val where: String?,
    val whereIsDisabled: Boolean = false,
)
