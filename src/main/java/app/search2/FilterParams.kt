package app.search2

/**
 * pageSize has a default and comes last, so callers may pass the other six in order.
 */
data class FilterParams(

    val since: Long,
    val until: Long,

   val priorityFilters: List<String>,
    val stateFilters: List<String>,
    val searchClause:String?,
    val entityId: String?,
    val pageSize: Int = 100,

)
{
    override fun toString(): String {
        return "Params(since=$since, until=$until, pageSize=$pageSize, priorityFilters=$priorityFilters, stateFilters=$stateFilters, searchClause=$searchClause, entityId=$entityId)"
    }
}
