/*
 * Loads the Home screen's data through two paths that return a Kotlin Result. Search makes one
 * HTTP call and hands the payload to the mapper for grouping. The favourites path first fetches
 * the favourite entities, then fetches their violations in parallel batches on the class's IO
 * scope. It then reads category aliases and joins each entity with its violations into
 * AlertableEntity values grouped under ListHeader keys. The violation step needs the GUIDs from
 * the entity step, so the calls must run in that order.
 */
package com.newrelic.domain.entity.dao

import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.response.ResponseEntity
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2
import com.newrelic.data.entity.favorite.EntityFavoritesViolationsQuery
import com.newrelic.data.entity.favorite.EntityHomeSearchQuery
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.network.http.HttpResult
import app.zennono.EntityComparator
import app.errors.model.ListHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The Home screen's data: the favourite entities with their open violations, and the entity
 * search.
 */
class HomeRepository(
    private val favoritesQuery: EntityFavoritesQueryV2,
    private val favoritesViolationsQuery: EntityFavoritesViolationsQuery,
    private val homeSearchQuery: EntityHomeSearchQuery,
    private val entityMapper: EntityMapper,
) {

    /**
     * The SupervisorJob stops one failing batch from cancelling its sibling batches. Batches
     * launched here are not children of the caller's coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Searches entities by name in [accountIds], limited to [entityTypes] when any are given, and
     * groups them by category. Thrown exceptions, as well as HTTP errors, are returned as a
     * failure.
     */
    suspend fun getEntitiesFromSearch(
        accountIds: List<Long>,
        searchTerm: String,
        entityTypes: List<String>?,
    ): Result<Map<ListHeader, List<Entity.AlertableEntity>>> = try {
        // Both HttpResult branches give a Result, so an HTTP error reaches the caller as a
        // failure, the same as a thrown exception.
        when (val result = homeSearchQuery.getHttpResult(accountIds, searchTerm, entityTypes)) {
            is HttpResult.Error -> Result.failure(result.throwable)
            is HttpResult.Success -> Result.success(entityMapper.groupAlertableEntitiesByCategory(result.data))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Returns a failure if the favourites query fails, or if no violations were collected and some
     * batch failed. With three batches where one fails and two succeed, the result is success with
     * partial violations.
     */
    suspend fun getFavoriteEntitiesWithViolations(
        accountIds: List<Long>,
        favorites: List<String>,
    ): Result<Map<ListHeader, List<Entity.AlertableEntity>>> {
        return coroutineScope {
            val entityResult = favoritesQuery.getHttpResult(favorites, ProductFeatures.EXPLORER, QuerySource.Feature.EXPLORER_FAVORITES)
            val violations = mutableListOf<ResponseEntity>()
            // Holds only the last batch error, because each failing batch overwrites it.
            var error: Throwable? = null
            // Assigned once in the when below, because the Error branch returns before any later
            // use.
            val responseEntities: List<ResponseEntity>

            when (entityResult) {
                is HttpResult.Error -> {
                    NRLogger.logError(TAG, Exception("Error getting home screen favorites"))
                    return@coroutineScope Result.failure(entityResult.throwable)
                }

                is HttpResult.Success -> responseEntities = entityResult.data.entities?.filterNotNull() ?: emptyList()
            }

            // Violations are queried in batches of 25 entities
            responseEntities.filter { !it.guid.isNullOrEmpty() }.chunked(25).map { guidsChunk ->
                scope.async { favoritesViolationsQuery.getHttpResult(accountIds, guidsChunk.map { it.guid ?: "" }) }
            }.awaitAll().forEach {
                // For 60 GUIDs the chunks are 25, 25 and 10, so three requests run concurrently
                // and their results are read in chunk order.
                when (it) {
                    is HttpResult.Error -> error = it.throwable
                    is HttpResult.Success -> violations.addAll(it.data)
                }
            }

            // Copied to a local val so the null check can smart-cast the captured var.
            val lastError = error
            // Checked before alias loading, so a total violation failure skips all mapping.
            if (violations.isEmpty() && lastError != null) return@coroutineScope Result.failure(lastError)

            // This alias data drives both the sort order and the header labels below.
            val entityData = entityMapper.store.getAliases(false)

            // Entities missing any of accountId, domain, type, guid or name are dropped, so the
            // fallback defaults inside the constructor are never used.
            val entities = responseEntities.mapNotNull { entity ->
                if (!(entity.accountId == null || entity.domain == null || entity.type == null || entity.guid == null || entity.name == null)) {
                    // Violations come from the first violation response whose guid matches.
                    // Entities in the VIZ domain always get severity NONE.
                    Entity.AlertableEntity(
                        accountId = entity.accountId?.toLong() ?: -1L,
                        domain = entity.domain ?: "",
                        type = entity.type ?: "",
                        guid = entity.guid ?: "",
                        name = entity.name ?: "",
                        isFavorite = entityMapper.favoritesManager.isFavorite(entity.guid ?: ""),
                        alertViolations = violations.firstOrNull { it.guid == entity.guid }?.alertViolations
                            ?.map {
                                val url = it?.violationUrl
                                // Takes the text between "/incidents/" and "/violations", so
                                // ".../incidents/42/violations" gives "42". With no match,
                                // the id is empty.
                                val incident = if (it != null && url != null) {
                                    """/incidents/(.*?)/violations""".toRegex().find(url)?.groupValues?.getOrNull(1) ?: ""
                                } else {
                                    ""
                                }
                                // openedAt becomes -1 when the value is absent.
                                Entity.AlertableEntity.Violation(
                                    alertSeverity = AlertSeverity.toAlertSeverity(it?.alertSeverity),
                                    closedAt = it?.closedAt,
                                    label = it?.label ?: "",
                                    level = it?.level ?: "",
                                    openedAt = it?.openedAt ?: -1L,
                                    violationId = it?.violationId.toString(),
                                    violationUrl = it?.violationUrl,
                                    incidentId = incident
                                )
                            } ?: emptyList(),
                        alertSeverity = if (entity.domain == "VIZ") AlertSeverity.NONE else AlertSeverity.toAlertSeverity(entity.alertSeverity),
                        reporting = entity.reporting ?: false,
                        tags = EntityMapper.buildTags(entity)
                    )
                } else {
                    null
                }
            }
                .sortedWith(EntityComparator(entityData, 1))
                .groupBy { it.category }
                .mapNotNull { group ->
                    val categoryDisplayName = entityData.get(group.key)?.getDisplayName() ?: group.key
                    // The label falls back to the raw category key when the alias data has no
                    // entry for it.
                    ListHeader(
                        label = categoryDisplayName,
                        key = group.key
                    ) to group.value
                }
                .toMap()

            // groupBy keeps the first-seen order of the sorted list, and toMap keeps the pair
            // order, so the headers follow the comparator's order.
            return@coroutineScope Result.success(entities)
        }
    }
}
