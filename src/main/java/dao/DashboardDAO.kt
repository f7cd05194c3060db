package dao

import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.PagedEntities
import com.newrelic.data.dashboard.query.DetailedDashboardQuery

/**
 * The classic dashboards: the paged list, one dashboard's detail, its variables' options and its
 * filter attributes and values.
 */
interface DashboardDAO {
    suspend fun getDashboardDetailEntity(
        timeoutMillis: Long,
        guid: String,
    ): Result<DetailedDashboardQuery.Response.Data.Actor.Entity>

    suspend fun getOptionsForDashboardVariable(
        timeoutMillis: Long,
        guid: String,
        variableName: String,
    ): Result<Any>

    suspend fun getPagedDashboards(
        accountIds: List<Long>,
        offsetCursor: String?,
        offsetIndex: Int,
        filterQuery: String,
        shouldFetchFavorites: Boolean,
    ): Result<PagedEntities<Entity.DashboardEntity>>

    suspend fun getTablesAndAttributesForGuid(
        timeoutMillis: Long,
        guid: String,
    ): Result<Pair<List<Any>, List<Any>>>

    suspend fun getValuesForAttribute(
        timeoutMillis: Long,
        guid: String,
        attributes: ArrayList<String>,
        queryLimit: Int,
    ): Result<List<String>>
}
