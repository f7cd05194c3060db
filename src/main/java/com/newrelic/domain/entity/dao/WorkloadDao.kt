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
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.zennono.WorkloadMapper

/**
 * Builds workload and team entity lists from cached entity collections, and runs the entity
 * searches that workloads use.
 */
internal class WorkloadDao(
    private val entityDataSource: WorkloadMapper,
    private val favoritesManager: FavoritesManager,
    private val entitySearchQuery: EntitySearchWithQueryByDomain,
    private val workloadAllEntitiesQuery: WorkloadAllEntitiesQuery,
    private val workloadEntitySearchQuery: WorkloadEntitySearchQuery,
    private val workloadGuidsQuery: WorkloadGuidsQuery,
    private val entityCache: EntityCache,
    private val summaryCache: EntityDAOImpl
) {

    fun getAllEntitiesWithSummaryMetrics(queryString: String, timeline: List<SelectableOffset>, features: ProductFeatures) =
        flow<Result<List<EntityListItem>>> {
            // Only collections with at least one member and an account id equal to the current
            // account's id are used. A null account id becomes 0, and a null current account
            // matches nothing. Each collection contributes pairs of a key and a flow, and each
            // flow is collected for the emitted results.
            horizontalMapAsync(
                entityCache.entityCollections
                    .filter { (it.collectionMembers ?: 0) > 0 }
                    .filter {
                        (it.collectionAccountId ?: 0).toInt() == UserSession.currentAccount?.id
                    }
                    .flatMap { (_, collection) ->
                        collection
                            .data
                            ?.actor
                            ?.account
                            ?.collection
                            ?.collectionMembers
                            ?.nextCursor
                            ?.let { cursor ->
                                val firstPage = summaryCache.getSummaryMetricsPaged(
                                    userId = UserSession.userId,
                                    memberIds = collection
                                        .data
                                        ?.actor
                                        ?.account
                                        ?.collection
                                        ?.collectionMembers
                                        ?.members
                                        ?.map {
                                            MemberId(
                                                memberId = it.memberId,
                                                memberName = it.memberName,
                                                memberType = it.memberType
                                            )
                                        },
                                    now = queryString,
                                    window = timeline,
                                    filter = "",
                                    features = features
                                )

                                // With a next cursor, the first page's entries come ahead of one
                                // pair that loads the remaining pages under that cursor.
                                return@flatMap firstPage + listOf(
                                    Pair(
                                        first = cursor,
                                        second = flow {
                                            // Integer division by 25 sets how many more requests
                                            // are made. For example, 60 members gives 2 and 24
                                            // members gives none. Every request sends the same
                                            // member list with the filter "<cursor>!".
                                            repeat((collection.collectionMembers ?: 0) / 25) {
                                                emitAll(
                                                    summaryCache.getSummaryMetricsPaged(
                                                        userId = UserSession.userId,
                                                        memberIds = collection
                                                            .data
                                                            ?.actor
                                                            ?.account
                                                            ?.collection
                                                            ?.collectionMembers
                                                            ?.members
                                                            ?.map {
                                                                MemberId(
                                                                    memberId = it.memberId,
                                                                    memberName = it.memberName,
                                                                    memberType = it.memberType
                                                                )
                                                            },

                                                        now = queryString,
                                                        window = timeline,
                                                        filter = "$cursor!",
                                                        features = features
                                                    ).collectSummaryJoin()
                                                )
                                            }
                                        }
                                    )
                                )
                            }
                            ?: listOf(
                                Pair(
                                    first = "",
                                    second = flow {
                                        // Without a cursor, the whole collection comes from the
                                        // cache as a single emission.
                                        emit(
                                            map(
                                                data = entityCache.getCollection(
                                                    collection = collection,
                                                    memberId = null
                                                ),
                                                block = entityDataSource::toWorkloadList
                                            )
                                        )
                                    }
                                )
                            )
                    }
            ) { data ->
                when (data.second) {
                    // A pair with no flow falls back to the cached collection looked up by its
                    // key.
                    null -> map(
                        data = entityCache.getCollectionById(data.first),
                        block = entityDataSource::toWorkloadList
                    )

                    else -> data.second!!
                }
            }.collect {
                emit(it)
            }
        }

    /**
     * This searches only alertable entities that are not dashboards and whose ids are in the given
     * list, with the timeline text appended after the condition. On an error it returns an empty
     * Response, so a failure looks the same as having no matches.
     */
    suspend fun getEntitySearchResult(query: String, timeline: String, features: ProductFeatures): EntitySearchWithQueryByDomain.Response =
        when (val result = entitySearchQuery.getHttpResult(
            "(domainType != 'VIZ-DASHBOARD' AND alertable is TRUE AND id IN ($query)) $timeline",
            data = true,
            features = features
        )) {
            is HttpResult.Error -> EntitySearchWithQueryByDomain.Response()
            is HttpResult.Success -> result.data
        }

    /**
     * An error gives an empty query string.
     */
    suspend fun getQueryForWorkloads(teams: String, timeline: String, features: ProductFeatures, source: QuerySource.Feature): String =
        when (val result = workloadEntitySearchQuery.getHttpResult(teams, timeline, features, source)) {
            is HttpResult.Error -> ""
            is HttpResult.Success -> result.data
        }

    fun getTeamRelatedEntities(teamId: String, timeline: List<SelectableOffset>, features: ProductFeatures) =
        flow<Result<List<EntityListItem>>> {
            horizontalMapAsync(
                entityCache.entityCollections
                    .filter { (it.collectionMembers ?: 0) > 0 }
                    .filter {
                        // A teamId that is not a number becomes null, which matches no collection
                        // with a non-null collectionId.
                        it.collectionId == teamId.toLongOrNull()
                    }
                    .flatMap { (_, collection) ->
                        collection
                            .data
                            ?.actor
                            ?.account
                            ?.collection
                            ?.collectionMembers
                            ?.nextCursor
                            ?.let { cursor ->
                                return@flatMap listOf(
                                    Pair(
                                        first = cursor,
                                        second = flow {
                                            // Here the divisor is 250 and no first page is loaded
                                            // up front. For example, 600 members gives 2 requests
                                            // and 249 gives none.
                                            repeat((collection.collectionMembers ?: 0) / 250) {
                                                emitAll(
                                                    summaryCache.getSummaryMetricsPaged(
                                                        userId = UserSession.userId,
                                                        memberIds = collection
                                                            .data
                                                            ?.actor
                                                            ?.account
                                                            ?.collection
                                                            ?.collectionMembers
                                                            ?.members
                                                            ?.map {
                                                                MemberId(
                                                                    memberId = it.memberId,
                                                                    memberName = it.memberName,
                                                                    memberType = it.memberType
                                                                )
                                                            },
                                                        now = timeline,
                                                        window = timeline,
                                                        filter = "$cursor!",
                                                        features = features
                                                    ).collectSummaryJoin()
                                                )
                                            }
                                        }
                                    )
                                )
                            }
                            ?: listOf(
                                Pair(
                                    first = "",
                                    second = flow {
                                        emit(
                                            map(
                                                data = entityCache.getCollection(
                                                    collection = collection,
                                                    memberId = null
                                                ),
                                                block = entityDataSource::toWorkloadList
                                            )
                                        )
                                    }
                                )
                            )
                    }
            ) { data ->
                when (data.second) {
                    null -> map(
                        data = entityCache.getCollectionById(data.first),
                        block = entityDataSource::toWorkloadList
                    )

                    else -> data.second!!
                }
            }.collect {
                emit(it)
            }
        }

    suspend fun getWorkloadRelatedEntityGuids(teams: String, timeline: String, features: ProductFeatures, source: QuerySource.Feature): List<Triple<String, String, String>> {
        // Narrows the workload query to APM, browser or mobile applications, infrastructure Lambda
        // functions, and external services.
        val query = "${getQueryForWorkloads(teams, timeline, features, source)} AND (" +
                "        (domain in ('APM', 'BROWSER', 'MOBILE') and type = 'APPLICATION') " +
                "        OR (domain = 'INFRA' and type = 'AWSLAMBDAFUNCTION')" +
                "        OR (domain = 'EXT' AND type = 'SERVICE')" +
                "      )"
        // An error, or a response with no entities at any level, gives an empty list.
        return when (val result = workloadGuidsQuery.getHttpResult(query, features)) {
            is HttpResult.Error -> emptyList()
            is HttpResult.Success -> result.data.data?.actor?.entitySearch?.results?.entities?.map {
                // Each triple holds the guid, name and alert severity, in that order.
                Triple(it.guid, it.name, it.alertSeverity)
            } ?: emptyList()
        }
    }
}
