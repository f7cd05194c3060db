/*
 * Search inputs. pageSize defaults to 100 but comes first, so a call that omits it must name every
 * later argument.
 */
package app.search2

data class SearchParams(
    val pageSize: Int = 100,
    val searchText: String?,
    val since: Long,
    val until: Long,
   val priorityFilters: List<String>?,
    val stateFilters: List<String>
)
{
    override fun toString(): String {
        return "Params(pageSize=$pageSize, searchText=$searchText, since=$since, until=$until, priorityFilters=$priorityFilters, stateFilters=$stateFilters)"
    }
}
