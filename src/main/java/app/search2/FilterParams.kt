package app.search2

/**
 * pageSize has a default but sits mid-list, so callers must pass it or use named arguments.
 */
data class FilterParams(

    val since: Long,
    val until: Long,
    val pageSize: Int = 100,

   val priorityFilters: List<String>,
    val stateFilters: List<Boolean>,
    val searchClause:String?,
    val entityId: String?,

)
{
    override fun toString(): String {
        return "Params(since=$since, until=$until, pageSize=100, priorityFilters=$priorityFilters, stateFilters=$stateFilters, searchClause=$searchClause, entityId=$entityId)"
    }
}
