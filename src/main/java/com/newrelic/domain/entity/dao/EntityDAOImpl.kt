/*
 * Reads entity data for the explorer, entity detail and team screens by running GraphQL-style
 * queries and turning each HttpResult into a Kotlin Result, a list or a mapped model. Most public
 * methods wrap their work in try/catch, so thrown exceptions become failures rather than escaping
 * to the caller. Entity lookups share EntityCache: the overview and by-guid paths store the mapped
 * entity and record it as last viewed. LastViewedDao is read to seed paging and type grouping with
 * recent guids. Team detail is built by chaining calls in order: relationship hops find team
 * guids, then the team card, member collection, users, owned dashboards and their names.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.entity.domain.PagedEntities
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.quabedor.response.ResponseEntity
import com.newrelic.data.entity.explorer.EntityTypeInstancesQuery
import com.newrelic.data.entity.explorer.EntityTypesQuery
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2
import com.newrelic.data.entity.query.CollectionQuery
import com.newrelic.data.entity.query.DashboardEntitySearchQuery
import com.newrelic.data.entity.query.DetailedEntityQuery
import com.newrelic.data.entity.query.EntityWithGuidQuery
import com.newrelic.data.entity.query.UserSearchQuery
import com.newrelic.data.entity.query.lambda.LambdaInvocationQuery
import com.newrelic.data.entity.query.teams.RelationshipsQuery
import com.newrelic.data.entity.query.teams.TeamDetailQuery
import com.newrelic.domain.entity.cache.EntityCache
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.domain.entity.mapping.EntityTypeMapper
import com.newrelic.domain.entity.mapping.TeamDetailMapper
import com.newrelic.network.http.HttpResult
import app.features.ProductFeatures
import app.errors.model.ListHeader
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import app.lastviewed.LastViewedDao
import kotlinx.coroutines.coroutineScope
import scope.TagUtils
import entity.templates.WidgetTemplateLoader

/**
 * Implements EntityDao over injected query objects, mappers and the cache; it keeps no mutable
 * state of its own, so all shared state lives in EntityCache and LastViewedDao.
 */
class EntityDAOImpl(
    private val widgetBuilder: WidgetTemplateLoader,
    private val favoritesManager: FavoritesManager,
    private val entityTypeInstancesQuery: EntityTypeInstancesQuery,
    private val entityTypesQuery: EntityTypesQuery,
    private val favoritesQuery: EntityFavoritesQueryV2,
    private val collectionQuery: CollectionQuery,
    private val dashboardEntitySearchQuery: DashboardEntitySearchQuery,
    private val detailedEntityQuery: DetailedEntityQuery,
    private val entityWithGuidQuery: EntityWithGuidQuery,
    private val userSearchQuery: UserSearchQuery,
    private val lambdaInvocationQuery: LambdaInvocationQuery,
    private val relationshipsQuery: RelationshipsQuery,
    internal val teamDetailQuery: TeamDetailQuery,
    private val entityCache: EntityCache,
    private val entityMapper: EntityMapper,
    private val summaryMapper: EntityTypeMapper,
    private val lastViewedDao: LastViewedDao
    ) : EntityDao {

    /**
     * Builds one page of summary entities; when favoriteSearch is set, favorite entities come
     * first and the queried page follows in the same list.
     */
    override suspend fun getPagedEntityInstancesWithSummaryMetrics(
        accountIds: List<Long>,
        entityTypeDomain: String,
        entityType: String,
        sortColumn: String,
        pageSize: Int,
        cursor: String?,
        favoriteSearch: Boolean
    ): Result<PagedEntities<SummaryMetricEntity>> {
        // Any exception thrown below, including from the queries or mappers, is returned as
        // Result.failure instead of propagating.
        try {
            val mappedArray = mutableListOf<SummaryMetricEntity>()
            // Favorites are fetched whenever the flag is set, whatever the cursor, and they are
            // added before the paged results.
            if (favoriteSearch) {
                val domain = GuidDomain.valueOfDefault(entityTypeDomain)
                // An entityType that is not a GuidType constant name falls back to
                // GuidType.ENTITY, so for example "FOO" searches generic entity favorites.
                val type = try {
                    GuidType.valueOf(entityType)
                } catch (_: IllegalArgumentException) {
                    GuidType.ENTITY
                }
                // Favorite guids come from the local FavoritesManager for the given accounts,
                // domain and type, and are then resolved to full entities by the favorites query.
                val favoriteGuidList = favoritesManager.getFavoriteGuidsFor(accountIds, domain, type)
                val float = favoritesQuery.getHttpResult(favoriteGuidList, ProductFeatures.EXPLORER, QuerySource.Feature.EXPLORER_FAVORITES)

                when (float) {
                    is HttpResult.Success -> {
                        val favoriteEntities = float.data.entities ?: emptyList()
                        mappedArray.addAll(entityMapper.mapSortedSummaryEntities(entities = favoriteEntities))
                    }
                    is HttpResult.Error<*> -> {
                        // A favorites error is logged only; the method still returns the queried
                        // page, just without favorites.
                        NRLogger.logError(TAG, Exception("Error getting home screen favorites"))

                    }
                }
            }

            // Takes recent guids from the first account only; an empty accountIds list throws
            // here, which the outer catch turns into a failure.
            val recentRecordIds = lastViewedDao.getLastViewedEntities(accountIds[0]).map { it.guid }

            // sortColumn is sent as the keyword argument and the recent guids as entityGuids, so
            // the query receives the last-viewed entities alongside the page request.
            val result = entityTypeInstancesQuery.getByOneType(
                accountIds = accountIds,
                domain = entityTypeDomain,
                type = entityType,
                limit = pageSize,
                cursor = cursor,
                keyword = sortColumn,
                entityGuids = recentRecordIds
            )
            when(result) {
                is HttpResult.Success -> {
                    val data = result.data
                    val nextCursor = data.results?.nextCursor
                    // totalCount counts only the queried results, so it excludes favorites added
                    // above; a missing results block gives a null cursor and a count of 0.
                    val totalCount = data.results?.totalCount ?: 0
                    mappedArray.addAll(entityMapper.mapFavoriteSummaryEntities(data))
                    return Result.success(
                        PagedEntities(
                            nextCursor = nextCursor,
                            entities = mappedArray,
                            totalCount = totalCount
                        )
                    )
                }
                is HttpResult.Error<*> -> {
                    // A query error discards any favorites already collected and fails the whole
                    // call.
                    return Result.failure(result.throwable)
                }
            }
        }catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Returns the collection elements for a collection id; query errors become failures without
     * logging, while thrown exceptions are logged first.
     */
    override suspend fun getCollectionsIds(
        query: String,
        updatedVariables: Map<String, String>
    ): Result<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements> {
        return try {
            when (val response = collectionQuery.getHttpResult(query, updatedVariables)) {
                is HttpResult.Success -> {
                    Result.success(response.data)
                }

                is HttpResult.Error -> {
                    Result.failure(response.throwable)
                }
            }
        } catch (error: Exception) {
            NRLogger.logError(TAG, error)
            Result.failure(error)
        }
    }

    /**
     * Resolves dashboard ids to guid/name/type maps; query must already be a quoted,
     * comma-separated id list such as "'a', 'b'", which yields "(domainType = 'VIZ-DASHBOARD' AND
     * id IN ('a', 'b'))".
     */
    override suspend fun getDashboardEntities(query: String, feature: QuerySource.Feature): List<Map<String, String?>>? {
        val dashboardsQuery =
            "(domainType = 'VIZ-DASHBOARD' AND id IN ($query))"
        val result = dashboardEntitySearchQuery.getHttpResult(dashboardsQuery, feature = feature)
        // An error gives an empty list, while a success with no entities gives null; callers
        // receive either form.
        return when (result) {
            is HttpResult.Error<DashboardEntitySearchQuery.Response> -> listOf()
            is HttpResult.Success<DashboardEntitySearchQuery.Response> -> {
                val dashboards = result.data.data?.actor?.entitySearch?.results?.entities
                dashboards?.map {
                    // Every map gets the fixed type "DASHBOARD" regardless of what the search
                    // returns.
                    mapOf(
                        "guid" to it.guid,
                        "name" to it.name,
                        "type" to "DASHBOARD"
                    )
                }
            }
        }
    }

    /**
     * Groups the available entity types into header sections, passing the number of last-viewed
     * entities so the mapper can account for recent items.
     */
    override suspend fun getEntityTypes(accountIds: List<Long>): Result<Map<ListHeader, List<EntityTypeItem>>> {
        return try {
            when (val typesResponse = entityTypesQuery.getHttpResult(accountIds)) {
                is HttpResult.Success -> {
                    val mappedArray = typesResponse.data
                    val entityTypeData = summaryMapper.groupEntityTypes(
                        lastViewedDao.getLastViewedEntities(
                            accountIds.firstOrNull() ?: -1L
                        ).size,
                        mappedArray
                    )
                    Result.success(entityTypeData)
                }
                is HttpResult.Error<*> -> {
                    Result.failure(typesResponse.throwable)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns a summary entity from the cache when present; only a cache miss queries the network.
     */
    override suspend fun getEntityWithGuid(guid: String, productFeatures: ProductFeatures): Result<SummaryMetricEntity> {
        return try {
            val cached = entityCache.getCachedSummaryEntity(guid)
            if (cached != null) {
                // A cache hit returns at once, so it neither refreshes the cache nor records the
                // entity as last viewed.
                return Result.success(cached)
            }
            when (val rawEntity = entityWithGuidQuery.getHttpResult(guid, productFeatures)) {
                is HttpResult.Success<ResponseEntity> -> {
                    val entity = entityMapper.toSummaryMetricEntity(rawEntity.data)
                    // Caching and the last-viewed update happen only after a successful mapping,
                    // so a failed fetch leaves both untouched.
                    entityCache.setCachedSummaryEntity(guid = guid, entity = entity)
                    entityCache.addEntityToLastViewed(guid)
                    Result.success(entity)
                }
                is HttpResult.Error<ResponseEntity> -> {
                    Result.failure(rawEntity.throwable)
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Loads the detailed entity, picks a Lambda-specific layout when needed, caches the entity,
     * and builds its overview widgets stamped with the account id.
     */
    override suspend fun getEntityWithOverviewVisualizations(
        accountId: Long,
        guid: String,
        time: NRTime,
        updatedVariables: Map<String, String>
    ): Result<Pair<SummaryMetricEntity, List<Widget>>> {
        return try {
            when (
                val detailedEntityResponse = detailedEntityQuery.getHttpResult(
                    accountId = accountId,
                    guid = guid,
                    capability = updatedVariables
                )
            ) {
                is HttpResult.Error -> {
                    // On a detail error nothing is cached and no widgets are built.
                    Result.failure(detailedEntityResponse.throwable)
                }

                is HttpResult.Success<DetailedEntityQuery.Response.Data.Actor.Entity> -> {
                    val entity = detailedEntityResponse.data
                    val parsedEntity = entityMapper.toDetailedSummaryMetricEntity(entity)
                    // Stays empty for every entity type other than AWSLAMBDAFUNCTION, so the
                    // template loader receives "" for them.
                    var layout = ""
                    if (parsedEntity.type == "AWSLAMBDAFUNCTION") {
                        // For Lambda functions an extra invocation query decides which overview
                        // layout file is used.
                        val result = lambdaInvocationQuery.getHttpResult(
                            accountId = accountId,
                            entityGuid = parsedEntity.guid
                        )
                        when (result) {
                            is HttpResult.Success<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result> -> {
                                // A null count becomes -1 and so counts as no invocations; only a
                                // count above zero selects an instrumented layout.
                                val invocationCount = result.data.count ?: -1
                                val hasInvocations = invocationCount > 0
                                val runtime = parsedEntity.tags?.let {
                                    TagUtils.findTagValue(
                                        key = "aws.runtime",
                                        tags = it
                                    )
                                } ?: ""
                                // Matches substrings of the aws.runtime tag value, so a value such
                                // as "java11" or "dotnetcore3.1" counts; a missing tag or a null
                                // tag list gives "" and neither matches.
                                val isJavaOrDotNet = runtime.contains("java") || runtime.contains("dotnetcore")
                                // Example: 12 invocations on "java11" gives
                                // overview-instrumented_simple-duration.json, 12 on another
                                // runtime gives overview-instrumented.json, and 0 invocations
                                // gives overview.json.
                                layout = if (hasInvocations) {
                                    if (isJavaOrDotNet) {
                                        "overview-instrumented_simple-duration.json"
                                    } else {
                                        "overview-instrumented.json"
                                    }
                                } else {
                                    "overview.json"
                                }
                            }
                            is HttpResult.Error<*> -> layout = "overview.json"
                        }
                    }
                    // Caching happens after the layout choice but before widgets are built, so an
                    // exception thrown by the template loader still leaves the entity cached and
                    // marked last viewed.
                    entityCache.setCachedSummaryEntity(guid = guid, entity = parsedEntity)
                    entityCache.addEntityToLastViewed(guid)
                    // The templates receive the raw query entity, not the mapped one, together
                    // with the chosen time range and layout name.
                    val templates = widgetBuilder.templatesFor(
                        entity = entity,
                        nrTime = time,
                        cloudWatchLambdaName = layout
                    ).map { widget ->
                        val updatedConfig = widget.rawConfiguration.toMutableMap()
                        // Every widget gets accountId in its configuration, replacing any
                        // accountId value the template already set.
                        updatedConfig["accountId"] = accountId
                        widget.copy(rawConfiguration = updatedConfig)
                    }
                    Result.success(Pair(parsedEntity, templates))
                }
            }
        } catch (error: Exception) {
            Result.failure(error)
        }
    }

    /**
     * Builds the results view for an entity; unlike the overview path it passes no time range and
     * no Lambda layout, and it does not touch the cache or last-viewed list.
     */
    override suspend fun getEntityWithResultsVisualizations(
        accountId: Long,
        guid: String,
        queryHeaders: Map<String, String>
    ): Result<Pair<SummaryMetricEntity, List<Widget>>> {
        return try {
            when (
                val detailedEntityResponse = detailedEntityQuery.getHttpResult(
                    accountId = accountId,
                    guid = guid,
                    capability = queryHeaders
                )
            ) {
                is HttpResult.Error -> {
                    Result.failure(detailedEntityResponse.throwable)
                }

                is HttpResult.Success<DetailedEntityQuery.Response.Data.Actor.Entity> -> {
                    val rawEntity = detailedEntityResponse.data
                    // Adds a "results" tag with no values. Both the mapper and the template loader
                    // below receive this modified entity. If the entity has no tags (null or an
                    // empty list), tagsList is null and the tag is not added, so a host without
                    // tags gets the same charts as its overview.
                    val modifiedEntity = rawEntity.let {
                        val tagsList = it.tags?.takeIf { tags -> tags.isNotEmpty() }?.toMutableList()
                        tagsList?.add(DetailedEntityQuery.Response.Data.Actor.Entity.Tag("results", emptyList()))
                        it.copy(tags = tagsList)
                    }

                    // Mapping uses the entity with the added tag, so the returned summary also
                    // carries the "results" tag when one was added.
                    val parsedEntity = entityMapper.toDetailedSummaryMetricEntity(modifiedEntity)

                    val templates = widgetBuilder.templatesFor(
                        entity = modifiedEntity,
                        nrTime = null,
                        cloudWatchLambdaName = ""
                    )
                    Result.success(Pair(parsedEntity, templates))
                }
            }
        } catch (error: Exception) {
            Result.failure(error)
        }
    }

    /**
     * Flattens the team guids found for each entity and fetches detail for each, returning one
     * Result per team guid in entity order.
     */
    override suspend fun getOwningTeamDetail(
        entityGuids: ArrayList<String>,
        updatedVariables: Map<String, String>
    ): List<Result<Any>> {
        // Resolves the teams related to each entity and loads their details
        return coroutineScope {
            // The calls run one after another inside coroutineScope; an entity whose lookup fails
            // adds no teams, and a team reached from two entities is fetched and listed twice.
            entityGuids.flatMap { entityGuid ->
                getRelatedTeamEntity(entityGuid, updatedVariables).getOrNull().orEmpty()
            }.map { teamGuid ->
                getTeamDetail(teamGuid, updatedVariables)
            }
        }
    }

    /**
     * Two relationship hops: the entity's collections via HAS_MEMBER, then the teams that hold
     * those collections via HAS_COLLECTION.
     */
    override suspend fun getRelatedTeamEntity(
        entityGuid: String,
        updatedVariables: Map<String, String>
    ): Result<List<String>> {
        return try {
            val collectionIDs = getRelationshipIDs(
                entityGuids = listOf(entityGuid),
                type = "HAS_MEMBER",
                updatedVariables = updatedVariables,
                displayName = "COLLECTION"
            )
            if (collectionIDs.isEmpty()) {
                // No collections fails with a bare Exception; getOwningTeamDetail treats this the
                // same as no teams.
                return Result.failure(Exception())
            }
            // An empty or failed second hop still succeeds here with an empty list, because
            // getRelationshipIDs returns empty lists on error.
            Result.success(
                getRelationshipIDs(
                    entityGuids = collectionIDs,
                    type = "HAS_COLLECTION",
                    updatedVariables = updatedVariables, displayName = "TEAM"
                )
            )
        } catch (error: Exception) {
            NRLogger.logError(TAG, error)
            Result.failure(error)
        }
    }

    /**
     * Queries relationships of the given type and display name and returns the related guids,
     * turning both query errors and exceptions into an empty list.
     */
    private suspend fun getRelationshipIDs(entityGuids: List<String>, type: String, updatedVariables: Map<String, String>, displayName: String): List<String> {
        return try {
            val relationEntities = relationshipsQuery.getHttpResult(
                entityGuids,
                type,
                null,
                updatedVariables,
                displayName
            )
            when (relationEntities) {
                is HttpResult.Success<List<String>> -> {
                    relationEntities.data
                }
                is HttpResult.Error<List<String>> -> {
                    listOf()
                }
            }
        } catch (error: Exception) {
            NRLogger.logError(TAG, error)
            listOf()
        }
    }

    /**
     * Builds a team detail in steps; each later step needs an id from an earlier one, and missing
     * optional data yields a partial team instead of a failure.
     */
    override suspend fun getTeamDetail(
        query: String,
        updatedVariables: Map<String, String>
    ): Result<Any> {
        return try {
            val detail = getTeamEntity(query = query, updatedVariables = updatedVariables)
            if (detail.isFailure) {
                return Result.failure(detail.exceptionOrNull() ?: Exception("Failed to get team details."))
            }

            val card = detail.getOrThrow()
            val membershipSearchID = card.membership?.id ?: ""
            // A missing membership id maps to "" and fails the call, because members cannot be
            // looked up without it.
            if (membershipSearchID.isEmpty()) {
                return Result.failure(Exception("Failed to get team details."))
            }

            val collectionResult =
                getCollectionsIds(query = membershipSearchID, updatedVariables = updatedVariables)
            if (collectionResult.isFailure) {
                return Result.failure(collectionResult.exceptionOrNull() ?: Exception("Failed to get collection details."))
            }
            // A success with no items gives an empty list, which leads to the no-users branch
            // below.
            val items: MutableList<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item> = collectionResult.getOrNull()?.items?.toMutableList() ?: mutableListOf()

            // Only items with a userId count; items without one are dropped.
            val ids = items.mapNotNull { it.userId }
            if (ids.isEmpty()) {
                // Without user ids the team is returned with no users and no dashboards
                return Result.success(TeamDetailMapper.toTeamDetail(entity = card, userList = null, dashboardList = emptyList()))
            }

            val userResult = getUsers(userIds = ids, updatedVariables = updatedVariables)
            if (userResult.isFailure) {
                // A failed user search still returns the team, with no users and no dashboards,
                // rather than failing the call.
                return Result.success(TeamDetailMapper.toTeamDetail(entity = card, userList = null, dashboardList = emptyList()))
            }
            val userResults = userResult.getOrNull()
            val ownershipSearchID = card.ownership?.id
            if (ownershipSearchID == null) {
                // Without an ownership id the team is returned with its users but no dashboards.
                return Result.success(TeamDetailMapper.toTeamDetail(entity = card, userList = userResults, dashboardList = emptyList()))
            }

            // getOrThrow turns a dashboard collection failure into an exception, which the catch
            // below logs and returns as a failure, unlike the softer user-search branch.
            val dashboardCollectionResult = getCollectionsIds(query = ownershipSearchID, updatedVariables = updatedVariables).getOrThrow()
            val dashboardColItems = dashboardCollectionResult.items?.toMutableList() ?: mutableListOf()
            val dashboardIDs = dashboardColItems.mapNotNull { it.id }
            // Quotes each id for the IN clause, for example ids d1 and d2 become "'d1', 'd2'".
            val dashboardQueryIDs = dashboardIDs.joinToString(", ") { "'" + it + "'" }
            // A null result from the dashboard lookup is passed to the mapper as the dashboard
            // list unchanged.
            val dashboards = getDashboardEntities(query = dashboardQueryIDs, feature = QuerySource.Feature.TEAM_LIST)
            return Result.success(TeamDetailMapper.toTeamDetail(entity = card, userList = userResults, dashboardList = dashboards))
        } catch (error: Exception) {
            NRLogger.logError(TAG, error)
            Result.failure(error)
        }
    }

    /**
     * Fetches the team entity card by guid; both query errors and thrown exceptions become
     * failures, and only exceptions are logged.
     */
    private suspend fun getTeamEntity(query: String, updatedVariables: Map<String, String>) : Result<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity> {
        return try {
            when (val response = teamDetailQuery.getHttpResult(guid = query, capability = updatedVariables)) {
                is HttpResult.Success<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity> -> {
                    Result.success(response.data)
                }
                is HttpResult.Error<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity> -> {
                    Result.failure(response.throwable)
                }
            }
        } catch (error: Exception) {
            NRLogger.logError(TAG, error)
            Result.failure(error)
        }
    }

    /**
     * Searches users by numeric id; query errors become failures without logging, and thrown
     * exceptions are logged before failing.
     */
    private suspend fun getUsers(userIds: List<Int>, updatedVariables: Map<String, String>) : Result<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult> {
        return try {
            when (val response = userSearchQuery.getHttpResult(userIds, updatedVariables)) {
                is HttpResult.Success<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult> -> {
                    Result.success(response.data)
                }
                is HttpResult.Error<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult> -> {
                    Result.failure(response.throwable)
                }
            }
        } catch (error: Exception) {
            NRLogger.logError(TAG, error)
            Result.failure(error)
        }
    }
}
