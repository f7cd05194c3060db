/*
 * Serves dashboard data by sending HTTP queries through the injected query objects and turning
 * each HttpResult into a Kotlin Result. Every overridden method wraps its work in try/catch, so
 * thrown exceptions come back as Result.failure instead of propagating. Dashboard details are read
 * from the entity cache's summary cache first, and a fetched dashboard that has a parent guid is
 * swapped for its parent. The dashboard list can put favorites, sorted by name, ahead of one page
 * of list results. Filter support has two methods: one returns a dashboard's tables and their
 * attributes, and the other fetches the values of one attribute across a list of tables.
 */
package com.newrelic.domain.dashboard.dao

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.cds.request.CdsDashboardVariablesQueryV3
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.PagedEntities
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.data.dashboard.query.DashboardFilterAttributesQuery
import com.newrelic.data.dashboard.query.DashboardFilterValuesQuery
import com.newrelic.data.dashboard.query.DashboardListQuery
import com.newrelic.data.dashboard.query.DetailedDashboardQuery
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2
import com.newrelic.domain.dashboard.mapping.DashboardFilterMapper
import com.newrelic.domain.entity.cache.EntityCache
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import dao.DashboardDAO

/**
 * Holds no mutable state of its own. The only state it touches is the injected entityCache, which
 * getDashboardDetailEntity reads and writes.
 */
class DashboardDAOImpl(
    private val variablesQuery: CdsDashboardVariablesQueryV3,
    private val favoritesManager: FavoritesManager,
    private val filterAttributesQuery: DashboardFilterAttributesQuery,
    private val filterValuesQuery: DashboardFilterValuesQuery,
    private val listQuery: DashboardListQuery,
    private val detailedQuery: DetailedDashboardQuery,
    @Suppress("Deprecation") private val favoritesQuery: EntityFavoritesQueryV2,
    private val entityCache: EntityCache,
    private val entityMapper: EntityMapper
) : DashboardDAO {

    /**
     * Calls itself with the parent guid until it reaches a dashboard with no parent. Each parent
     * level costs one more request unless that level is already cached.
     */
    override suspend fun getDashboardDetailEntity(
        accountId: Long,
        guid: String,
    ): Result<DetailedDashboardQuery.Response.Data.Actor.Entity> {
        try {
            // A cache hit returns at once and skips both the network request and the last-viewed
            // update further down.
            entityCache.summaryCache.get(guid)?.let { cachedEntity ->
                return Result.success(cachedEntity)
            }

            when (val response =
                detailedQuery.getHttpResult(accountId, guid)) {
                is HttpResult.Error -> return Result.failure(response.throwable)
                is HttpResult.Success -> {
                    val entity = response.data
                    val parentGuid = entity.dashboardParentGuid
                    if (parentGuid != null) {
                        // load the parent dashboard instead
                        return getDashboardDetailEntity(accountId, parentGuid)
                    }
                    // Shadows the parameter so the cache key is the guid the response reports,
                    // falling back to the requested guid when the response has none.
                    val guid = entity.guid ?: guid
                    // Stored under the resolved guid, so a later call with that guid returns from
                    // the cache check above.
                    entityCache.summaryCache.put(guid, entity)
                    entityCache.addEntityToLastViewed(guid)
                    return Result.success(entity)
                }
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun getOptionsForDashboardVariable(
        accountId: Long,
        guid: String,
        nrql: String,
    ): Result<Any> {
        try {
            when (val response =
                variablesQuery.getHttpResult(accountId, guid, nrql)) {
                is HttpResult.Success -> {
                    // The data is passed on unchanged as Any, so its shape is whatever
                    // variablesQuery returns.
                    return Result.success(response.data)
                }
                is HttpResult.Error -> return Result.failure(response.throwable)
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun getPagedDashboards(
        accountIds: List<Long>,
        offsetCursor: String?,
        offsetIndex: Int,
        filterQuery: String,
        shouldFetchFavorites: Boolean,
    ): Result<PagedEntities<Entity.DashboardEntity>> {
        try {
            val entities = ArrayList<Entity.DashboardEntity>()
            if (shouldFetchFavorites) {
                val favoriteGuids = favoritesManager.getFavoriteGuidsFor(
                    accountIds,
                    GuidDomain.valueOfDefault("VIZ"),
                    // fall back to ENTITY when the type name is unknown
                    try {
                        GuidType.valueOf("DASHBOARD")
                    } catch (e: IllegalArgumentException) {
                        GuidType.ENTITY
                    }
                )
                // With no favorite guids the favorites request is skipped, and the result holds
                // only the list page.
                if (favoriteGuids.isNotEmpty()) {
                    when (val favoriteEntities =
                        favoritesQuery.getHttpResult(
                            favoriteGuids, ProductFeatures.DASHBOARDS, QuerySource.Feature.DASHBOARD_FAVORITES
                        )) {
                        is HttpResult.Success -> {
                            // A null entity list counts as empty, and entries the mapper turns
                            // into null are dropped. The rest are sorted by name and added before
                            // the list results, so favorites come first.
                            entities.addAll(
                                (favoriteEntities.data.entities
                                    ?.mapNotNull { entityMapper.toDashboardEntity(it) }
                                    ?: emptyList())
                                    .sortedWith(compareBy { it.name })
                            )
                        }
                        is HttpResult.Error -> {
                            // A favorites failure is only logged. The method still runs the list
                            // query, so the caller gets the page without favorites and no error.
                            NRLogger.logError(TAG, Exception("Error getting dashboard favorites"))
                        }
                    }
                }
            }

            when (val response = listQuery.getHttpResult(
                accountIds, offsetIndex, filterQuery, offsetCursor
            )) {
                is HttpResult.Success -> {
                    val mappedResponse = entityMapper.mapDashboardEntityPage(response.data)
                    // The mapped page pairs (expected count, cursor) with the entities. The count
                    // comes from the page alone and does not include the favorites added above.
                    val cursor = mappedResponse.first.second
                    val expectedResults = mappedResponse.first.first
                    // Page entities go after the favorites, so 2 favorites plus a page of 10 give
                    // a 12-item list.
                    entities.addAll(mappedResponse.second)

                    return Result.success(
                        PagedEntities(
                            cursor,
                            entities,
                            expectedResults
                        )
                    )
                }
                is HttpResult.Error -> return Result.failure(response.throwable)
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Makes two requests in sequence: the dashboard detail, then the attributes for the tables
     * found in it. A failure in the first returns before the second is sent.
     */
    override suspend fun getTablesAndAttributesForGuid(
        accountId: Long,
        guid: String,
    ): Result<Pair<List<Any>, List<Any>>> {
        try {
            when (val activeDashboardGuidResponse =
                detailedQuery
                    .getHttpResult(accountId, guid)) {
                is HttpResult.Error -> return Result.failure(activeDashboardGuidResponse.throwable)
                is HttpResult.Success -> {
                    // Because of type erasure this cast is not checked at runtime; an element that
                    // is not a String only fails when it is read as one.
                    @Suppress("UNCHECKED_CAST")
                    val tables =
                        DashboardFilterMapper.extractTables(
                            activeDashboardGuidResponse.data
                        ) as List<String>
                    when (val attributeData = (filterAttributesQuery.getHttpResult(accountId, tables))) {
                        is HttpResult.Error -> return Result.failure(attributeData.throwable)
                        is HttpResult.Success -> {
                            val attributes =
                                DashboardFilterMapper.toFilterAttributes(attributeData.data)
                            // The tables are returned together with the attributes so a caller has
                            // both the table list and the attribute names that
                            // getValuesForAttribute takes.
                            return Result.success(Pair(tables, attributes))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    override suspend fun getValuesForAttribute(
        accountId: Long,
        attribute: String,
        tables: ArrayList<String>,
        since: Int,
    ): Result<List<String>> {
        try {
            when (val response =
                filterValuesQuery.getHttpResult(
                    accountId,
                    attribute,
                    tables,
                    "",
                    since
                )) {
                is HttpResult.Success -> {
                    val data = response.data
                    // Numbers are kept bare and every other value is wrapped in single quotes, so
                    // 42 stays 42 and us-east becomes 'us-east'.
                    val result = data.map { attributeValue ->
                        if (attributeValue is Number) {
                            attributeValue.toString()
                        } else {
                            "'${attributeValue}'"
                        }
                    }
                    return Result.success(result)
                }
                is HttpResult.Error -> return Result.failure(response.throwable)
            }
        } catch (e: Exception) {
            // Any exception thrown by the query or the mapping comes back as a failure, the same
            // way as in the other methods.
            return Result.failure(e)
        }
    }
}
