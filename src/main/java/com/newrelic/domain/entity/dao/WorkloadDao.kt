/*
 * Loads a workload or team entity together with the entities its collection contains.
 * WorkloadEntitySearchQuery first turns the collection guid into an entity search query string,
 * and that string is then embedded in an id IN (...) condition of a second search, followed by the
 * NRQL filters as an AND clause. The collection entity comes from EntityCache, and a miss there
 * fails the returned flow with IllegalStateException. Search errors fail nothing: they fall back
 * to an empty string, an empty Response, a null search or an empty list. WorkloadMapper builds the
 * UI models from the entity and the search results.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.api.QuerySource
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.data.entity.query.EntitySearchWithQueryByDomain
import com.newrelic.data.entity.query.workload.WorkloadAllEntitiesQuery
import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery
import com.newrelic.data.entity.query.workload.WorkloadGuidsQuery
import com.newrelic.domain.entity.cache.EntityCache
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.entity.ui.model.workload.Workload
import com.newrelic.domain.entity.ui.model.workload.WorkloadEntities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.zennono.WorkloadMapper
import app.util.buildQueryHeaders

/**
 * Builds workload and team entity lists from the entity searches their collections define.
 */
class WorkloadDao(
    internal val entityDataSource: WorkloadMapper,
    private val favoritesManager: FavoritesManager,
    private val entitySearchQuery: EntitySearchWithQueryByDomain,
    private val workloadAllEntitiesQuery: WorkloadAllEntitiesQuery,
    private val workloadEntitySearchQuery: WorkloadEntitySearchQuery,
    private val workloadGuidsQuery: WorkloadGuidsQuery,
    internal val entityCache: EntityCache,
    private val summaryCache: EntityDAOImpl
) {

    /**
     * Differs from collectionWorkload in the query it runs and in excluding only dashboards;
     * non-alertable entities are kept here.
     */
    fun getAllEntitiesWithSummaryMetrics(guid: String, filters: List<NrqlFilter>, feature: ProductFeatures) =
        flow<WorkloadEntities> {
            // The workload entity first (a failure here fails the flow), then every entity of its
            // collection that matches the filters, with summary metrics.
            val entity = entityCache.getEntity(guid, feature) ?: throw IllegalStateException("Unable to load workload")
            // The collection kind "WORKLOAD" goes into the timeline parameter, the same way
            // collectionWorkload passes its collection argument.
            val query = getQueryForWorkloads(guid, "WORKLOAD", feature, QuerySource.Feature.WORKLOADS_DETAIL)
            // A failed search yields null, and the mapper is still called with the entity and that
            // null search.
            val search = when (val result = workloadAllEntitiesQuery.getHttpResult(
                "(domainType != 'VIZ-DASHBOARD' AND id IN ($query)) ${workloadFilterClause(filters)}",
                includeSummaryMetrics = true,
                capability = feature
            )) {
                is HttpResult.Error -> null
                is HttpResult.Success -> result.data.data?.actor?.entitySearch
            }
            emit(entityDataSource.buildWorkloadEntities(entity, search))
        }

    /**
     * Adds the alertable condition that the all-entities search omits. timeline is appended
     * verbatim after the closing parenthesis, so it is expected to be empty or to begin with AND,
     * as workloadFilterClause produces. A failed request returns a default Response.
     */
    suspend fun getEntitySearchResult(query: String, timeline: String, features: ProductFeatures): EntitySearchWithQueryByDomain.Response =
        when (val result = entitySearchQuery.getHttpResult(
            "(domainType != 'VIZ-DASHBOARD' AND alertable is TRUE AND id IN ($query)) $timeline",
            includeSummaryMetrics = true,
            capability = features
        )) {
            is HttpResult.Error -> EntitySearchWithQueryByDomain.Response()
            is HttpResult.Success -> result.data
        }

    /**
     * Returns the collection's entity search query string; on error it returns an empty string
     * instead of failing.
     */
    suspend fun getQueryForWorkloads(teams: String, timeline: String, features: ProductFeatures, source: QuerySource.Feature): String =
        when (val result = workloadEntitySearchQuery.getHttpResult(teams, timeline, features, source)) {
            is HttpResult.Error -> ""
            is HttpResult.Success -> result.data
        }

    /**
     * The team's detail: description, contacts, links, members and owned dashboards.
     */
    suspend fun getTeamDetail(teamId: String): Result<Any> =
        summaryCache.getTeamDetail(teamId, buildQueryHeaders(ProductFeatures.TEAMS, QuerySource.Feature.TEAM_LIST))

    /**
     * Teams are searched the same way as workloads, using the TEAM collection kind and the
     * TEAM_LIST source.
     */
    fun getTeamRelatedEntities(teamId: String, filters: List<NrqlFilter>, features: ProductFeatures): Flow<Workload> =
        collectionWorkload(teamId, "TEAM", filters, features, QuerySource.Feature.TEAM_LIST)

    /**
     * The collection's entity (a workload or a team) and its entities grouped by type, searched
     * with the collection's own entity search query and the filters.
     */
    internal fun collectionWorkload(
        guid: String,
        collection: String,
        filters: List<NrqlFilter>,
        features: ProductFeatures,
        source: QuerySource.Feature
    ): Flow<Workload> = flow {
        // The cache is read before any request; a miss ends the flow with an exception before
        // anything is emitted.
        val entity = entityCache.getEntity(guid, features) ?: throw IllegalStateException("Unable to load workload")
        val query = getQueryForWorkloads(guid, collection, features, source)
        // Nothing runs until the flow is collected, and each collection repeats the cache read and
        // both searches.
        emit(entityDataSource.buildWorkload(entity, getEntitySearchResult(query, workloadFilterClause(filters), features)))
    }

    /**
     * Each Triple holds the guid, name and alertSeverity of one matching entity, and any of the
     * three may be null.
     */
    suspend fun getWorkloadRelatedEntityGuids(teams: String, timeline: String, features: ProductFeatures, source: QuerySource.Feature): List<Triple<String?, String?, String?>> {
        // Narrows the collection's query to APM, browser and mobile applications, infrastructure
        // Lambda functions, and external services.
        val query = "${getQueryForWorkloads(teams, timeline, features, source)} AND (" +
                "        (domain in ('APM', 'BROWSER', 'MOBILE') and type = 'APPLICATION') " +
                "        OR (domain = 'INFRA' and type = 'AWSLAMBDAFUNCTION')" +
                "        OR (domain = 'EXT' AND type = 'SERVICE')" +
                "      )"
        // An error, or a missing level anywhere along data, actor, entitySearch, results and
        // entities, gives an empty list.
        return when (val result = workloadGuidsQuery.getHttpResult(query, features)) {
            is HttpResult.Error -> emptyList()
            is HttpResult.Success -> result.data.data?.actor?.entitySearch?.results?.entities?.map {
                Triple(it.guid, it.name, it.alertSeverity)
            } ?: emptyList()
        }
    }
}

/**
 * Workload counterpart of getTeamRelatedEntities, defined outside the class; it can call
 * collectionWorkload because both are in the same module, where internal members are visible.
 */
fun WorkloadDao.getWorkloadResults(guid: String, filters: List<NrqlFilter>, features: ProductFeatures): Flow<Workload> =
    collectionWorkload(guid, "WORKLOAD", filters, features, QuerySource.Feature.WORKLOADS_DETAIL)

/**
 * The filters as a condition appended to an entity search ("AND ( name LIKE '%x%' )"), or "" with
 * no filters.
 */
private fun workloadFilterClause(filters: List<NrqlFilter>): String =
    NrqlFilter.whereClause(filters).takeIf { it != "emptyFilters" }?.replaceFirst(" WHERE ", "AND ") ?: ""
