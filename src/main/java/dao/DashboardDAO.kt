/*
 * Every call suspends and returns a Result, so failures reach callers as values rather than
 * exceptions.
 */
package dao

import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.PagedEntities
import com.newrelic.data.dashboard.query.DetailedDashboardQuery

/**
 * The classic dashboards: the paged list, one dashboard's detail, its variables' options and its
 * filter attributes and values.
 */
interface DashboardDAO {
    /**
     * The detail comes back as the GraphQL response's own entity type, without mapping.
     */
    suspend fun getDashboardDetailEntity(
        accountId: Long,
        guid: String,
    ): Result<DetailedDashboardQuery.Response.Data.Actor.Entity>

    /**
     * The result is untyped, so callers must cast it.
     */
    suspend fun getOptionsForDashboardVariable(
        accountId: Long,
        guid: String,
        nrql: String,
    ): Result<Any>

    /**
     * The cursor may be null, and both it and the index select the page.
     */
    suspend fun getPagedDashboards(
        accountIds: List<Long>,
        offsetCursor: String?,
        offsetIndex: Int,
        filterQuery: String,
        shouldFetchFavorites: Boolean,
    ): Result<PagedEntities<Entity.DashboardEntity>>

    /**
     * Both lists in the pair are untyped.
     */
    suspend fun getTablesAndAttributesForGuid(
        accountId: Long,
        guid: String,
    ): Result<Pair<List<Any>, List<Any>>>

    /**
     * The tables are taken as a mutable ArrayList, and since is an Int.
     */
    suspend fun getValuesForAttribute(
        accountId: Long,
        attribute: String,
        tables: ArrayList<String>,
        since: Int,
    ): Result<List<String>>
}
