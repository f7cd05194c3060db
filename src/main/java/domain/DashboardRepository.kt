package domain

import com.pribeto.basemodels.dashboard.SortDirection
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResults
import com.pribeto.basemodels.favorite.EntityResults

/**
 * The dashboards of the new dashboard screens: the entity search behind the list, and the
 * attributes and values a dashboard can be filtered by.
 */
interface DashboardRepository {
    suspend fun getDashboardDetailFilterList(
        sourceName: String,
        sourceLabel: String,
        accountId: Long,
        whereClause: List<String>,
    ): Result<NrpEntityFilterListResults>

    suspend fun getDashboardDetailFilterValues(
        sourceName: String,
        sourceLabel: String,
        accountId: Long,
        attributeName: String,
        whereClause: List<String>,
    ): Result<List<String>>

    suspend fun getDashboardEntities(
        limit: Int,
        sortDirection: SortDirection,
        query: String,
        cursor: String?,
        types: List<String>?,
    ): Result<EntityResults?>
}
