/*
 * Fetches error-group data (attribute breakdowns, occurrences, summaries, field suggestions,
 * profiles and the group list) plus entity favorites and search results by calling injected query
 * objects and turning each HttpResult into a Kotlin Result, a plain list or a flow. Data goes from
 * a query's getHttpResult through a when over Success and Error, and sometimes through
 * ZennoNoUtils for shaping. getProfiles chains two calls: it reads the first metric row and feeds
 * its fields into getAttributes. The only shared state is a size-bounded TTL cache used by
 * getSummary; every other method queries on each call.
 */
package com.newrelic.domain.entity.dao

import com.newrelic.api.QuerySource
import com.newrelic.common.date.NRTime
import com.newrelic.common.persist.cache.TtlCacheBuilder
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2
import com.newrelic.data.entity.favorite.EntityHomeSearchQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupAttributesQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupDetailQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupMetricQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery
import com.newrelic.domain.entity.ui.model.profile.ProfileScreenData
import com.newrelic.network.http.HttpResult
import app.zennono.ZennoNoUtils
import app.features.ProductFeatures
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import entity.templates.WidgetTemplateLoader
import com.newrelic.core.quabedor.response.ResponseAttributeBreakdown

/**
 * Methods report problems as failed Results, ProfileScreenData errors or empty lists, except
 * fetchZennoNo, which throws inside its flow.
 */
class ZennoNoRepository(
    private val requestRunner: WidgetTemplateLoader,
    private val favoritesQuery: EntityFavoritesQueryV2,
    private val homeSearchQuery: EntityHomeSearchQuery,
    private val errorGroupAttributesQuery: ErrorGroupAttributesQuery,
    private val errorGroupDetailQuery: ErrorGroupDetailQuery,
    private val errorGroupMetricQuery: ErrorGroupMetricQuery,
    private val errorGroupSummaryQuery: ErrorGroupSummaryQuery,
    private val zennoNoQuery: ZennoNoQuery,
    private val fieldSuggestionsQuery: FieldSuggestionsQuery,
) {

    /**
     * Read and filled only by getSummary, and kept for the life of this instance, so a repeated
     * summary with the same key can be served without a new query.
     */
    private val cache = TtlCacheBuilder()
        .maxCacheSize(20L)
        .build()

    /**
     * Both nrqlSource and nrqlWhere are required; if either is null it fails before any query
     * runs, with one message for both cases. Only accountId.first() is sent, so an empty list
     * throws NoSuchElementException instead of returning a failure.
     */
    suspend fun getAttributes(
        accountId: List<Long>,
        nrqlSource: String?,
        nrqlWhere: String?,
        entityGuid: String,
        timeRange: NRTime,
        features: ProductFeatures,
        analyticsSource: QuerySource.Feature,
    ): Result<Map<String, ResponseAttributeBreakdown?>> {
        val source = nrqlSource ?: return Result.failure(Exception("nrqlSource or nrqlWhere is null"))
        val where = nrqlWhere ?: return Result.failure(Exception("nrqlSource or nrqlWhere is null"))

        return when (val result = errorGroupAttributesQuery.getHttpResult(
            accountId.first(),
            entityGuid,
            source,
            where,
            timeRange,
            features,
            analyticsSource,
        )) {
            is HttpResult.Error -> Result.failure(result.asException)
            is HttpResult.Success -> Result.success(result.data)
        }
    }

    /**
     * Fetches trace rows and error rows and merges those sharing a trace id, read from traceId or
     * else trace.id. Example: trace row {traceId: a, host: h1, msg: x} and error row {traceId: a,
     * msg: y} become {traceId: a, host: h1, msg: y}. Rows without a string trace id are kept
     * unchanged. Unlike getAttributes, the whole account list is passed.
     */
    suspend fun getOccurrences(
        accountId: List<Long>,
        nrqlSource: String?,
        nrqlWhere: String?,
        entityGuid: String,
        timeRange: NRTime,
        features: ProductFeatures,
        analyticsSource: QuerySource.Feature,
    ): Result<List<Map<String, Any?>>> {
        val source = nrqlSource ?: return Result.failure(Exception("nrqlSource or nrqlWhere is null"))
        val where = nrqlWhere ?: return Result.failure(Exception("nrqlSource or nrqlWhere is null"))

        return when (val result = errorGroupDetailQuery.getHttpResult(
            accountId,
            entityGuid,
            source,
            where,
            timeRange,
            features,
            analyticsSource,
        )) {
            is HttpResult.Error -> Result.failure(result.asException)
            is HttpResult.Success -> {
                val actor = result.data
                // A missing result set counts as empty, so rows from one side alone still come
                // through.
                val traceResults = actor.traceResults?.results ?: emptyList()
                val errorResults = actor.errorResults?.results ?: emptyList()

                val events = mutableListOf<Map<String, Any?>>()
                // traceId -> merged map; traceResults = base, errorResults = overlay
                val merged = mutableMapOf<String, MutableMap<String, Any?>>()

                for (raw in traceResults) {
                    val entry = raw.toMutableMap<String, Any?>()
                    val traceId = (entry["traceId"] as? String) ?: (entry["trace.id"] as? String)
                    if (traceId != null) {
                        // A later trace row with the same id replaces the earlier one instead of
                        // merging with it.
                        merged[traceId] = entry
                    } else {
                        events.add(raw)
                    }
                }
                for (raw in errorResults) {
                    val entry = raw.toMutableMap<String, Any?>()
                    val traceId = (entry["traceId"] as? String) ?: (entry["trace.id"] as? String)
                    if (traceId != null) {
                        // Several error rows with one id stack: each overlays the combined row
                        // built so far.
                        val base = merged[traceId]
                        merged[traceId] = if (base != null) {
                            // Overlay: entry values take priority, base fills in gaps.
                            val combined = base.toMutableMap()
                            combined.putAll(entry)
                            combined
                        } else {
                            entry
                        }
                    } else {
                        events.add(raw)
                    }
                }
                // Rows without an id come first, in input order, then merged rows in the order
                // their id was first seen, since mutableMapOf keeps insertion order and
                // reassigning an existing key does not move it.
                events.addAll(merged.values.toList())
                Result.success(events)
            }
        }
    }

    /**
     * An HTTP error makes the loader yield null, which becomes a failure with a generic message;
     * the query's own error is not passed on.
     */
    suspend fun getSummary(
        accountIds: String,
        timeRange: NRTime,
        features: ProductFeatures,
        analyticsSource: QuerySource.Feature,
    ): Result<ErrorGroupSummaryQuery.Response.Data.Actor> {
        // The key uses timeRange's string form, so two time ranges that print alike share one
        // entry.
        val timeToLive = 70.toDuration(DurationUnit.SECONDS)
        // The cache key combines accountIds, timeRange and features, and an entry lives for up
        // to 70 seconds. At most 20 keys are held.
        return cache.getOrLoad("$accountIds|$timeRange|$features", timeToLive) {
            when (val result = errorGroupSummaryQuery.getHttpResult(accountIds, time = timeRange, capability = features, feature = analyticsSource)) {
                is HttpResult.Error -> null
                is HttpResult.Success -> Result.success(result.data)
            }
        }
            ?.let { Result.success(it) }
            ?: Result.failure(Throwable("Failed to load data"))
    }

    /**
     * Missing fields become empty strings, and accountId and reporting are fixed at -1 and false
     * for every entity. An HTTP error and a null entity list both give an empty list, so callers
     * can't tell failure from having no favorites.
     */
    suspend fun getEntitySelectorFavorites(
        guids: List<String>,
        features: ProductFeatures,
        analyticsSource: QuerySource.Feature,
    ): List<Entity.AlertableEntity> {
        return when (val result = favoritesQuery.getHttpResult(guids, features, analyticsSource)) {
            is HttpResult.Success -> result.data.entities?.map { entity ->
                Entity.AlertableEntity(
                    accountId = -1L,
                    guid = entity.guid ?: "",
                    name = entity.name ?: "",
                    type = entity.type ?: "",
                    domain = entity.domain ?: "",
                    alertSeverity = AlertSeverity.fromValue(entity.alertSeverity ?: ""),
                    reporting = false,
                )
            } ?: emptyList()

            is HttpResult.Error -> emptyList()
        }
    }

    suspend fun getEntitySelectorSearchResults(
        accountIds: List<Long>,
        searchTerm: String,
        entityType: String?,
        entityDomain: String?,
        features: ProductFeatures,
        analyticsSource: QuerySource.Feature,
    ): List<Entity.AlertableEntity> {
        // A given domain or type is sent as a one-item list; null stays null rather than becoming
        // an empty list.
        val domains = entityDomain?.let(::listOf)
        val types = entityType?.let(::listOf)

        // Results map exactly as in getEntitySelectorFavorites, with errors likewise folded into
        // an empty list.
        return when (val result = homeSearchQuery.getHttpResult(accountIds, searchTerm, domains, types, features, analyticsSource)) {
            is HttpResult.Success -> result.data.results?.entities?.map { response ->
                Entity.AlertableEntity(
                    accountId = -1L,
                    guid = response.guid ?: "",
                    name = response.name ?: "",
                    type = response.type ?: "",
                    domain = response.domain ?: "",
                    alertSeverity = AlertSeverity.fromValue(response.alertSeverity ?: ""),
                    reporting = false,
                )
            } ?: emptyList()

            is HttpResult.Error -> emptyList()
        }
    }

    /**
     * Cold flow: each collection runs getOccurrences once and emits its single Result. The
     * parameter order here, where before source, differs from getOccurrences, and the call passes
     * them in getOccurrences' order.
     */
    fun getErrorDetails(
        accountId: List<Long>,
        nrqlWhere: String,
        nrqlSource: String,
        entityGuid: String,
        timeRange: NRTime,
        features: ProductFeatures,
    ) = flow {
        emit(
            getOccurrences(
                accountId,
                nrqlSource,
                nrqlWhere,
                entityGuid,
                timeRange,
                features,
                QuerySource.Feature.ERROR_GROUP_DETAIL,
            )
        )
    }

    suspend fun getFieldSuggestions(
        where: String,
        timeRange: NRTime,
        accountId: List<String>,
        accountNames: List<String>,
        features: ProductFeatures,
        analyticsSource: QuerySource.Feature,
    ): Result<List<String>> {
        // Exceptions from the query or from ZennoNoUtils.extractFieldSuggestions are caught and
        // returned as failures; an HTTP error returns its throwable.
        return try {
            val result = fieldSuggestionsQuery.getHttpResult(
                where,
                timeRange,
                accountId,
                accountNames,
                features,
                analyticsSource,
            )
            when (result) {
                is HttpResult.Error -> Result.failure(result.throwable)
                is HttpResult.Success -> Result.success(ZennoNoUtils.extractFieldSuggestions(result.data))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Cold flow emitting one ProfileScreenData per collection. Only the first metric row is used;
     * with no rows, source and nrql are null, so getAttributes fails and the screen data carries
     * that error. If the row has no entity guid, profilesWhere is passed as the guid.
     */
    fun getProfiles(
        accountIds: List<Long>,
        profilesWhere: String,
        timeRange: NRTime,
        features: ProductFeatures,
    ) = flow {
        emit(
            errorGroupMetricQuery.getHttpResult(
                accountIds,
                profilesWhere,
                timeRange,
                features,
                QuerySource.Feature.ERROR_GROUP_DETAIL,
            )
        )
    }.map { result ->
        // The group's latest source, nrql and entity are what its profiles query (the attribute
        // breakdowns of its traces) takes; the breakdowns become the profiles screen's data.
        when (result) {
            is HttpResult.Error -> ProfileScreenData("Profiles", emptyMap(), result.asException)
            is HttpResult.Success -> {
                val group = result.data.firstOrNull()
                getAttributes(accountIds, group?.source, group?.nrql, group?.entityGuid ?: profilesWhere, timeRange, features,
                    QuerySource.Feature.ERROR_GROUP_DETAIL)
                    .fold({ ZennoNoUtils.buildAttributeProfileSummary(it) }, { ProfileScreenData("Profiles", emptyMap(), Exception(it)) })
            }
        }
    }

    /**
     * The inbox's error groups for the filter, the selected entities and the time window, each with
     * its occurrence count (ZennoNoUtils.mapErrorGroups). An HTTP error is thrown into the flow.
     */
    fun fetchZennoNo(
        query: String,
        entityGuids: List<String>,
        sortBy: Map<String, Any>,
        timeWindow: NRTime,
    ) = flow {
        // A missing level anywhere in the response path hands an empty list to mapErrorGroups
        // rather than an error, and only the zennoNoItems of its result are emitted.
        when (val result = zennoNoQuery.getHttpResult(
            query,
            timeWindow,
            null,
            entityGuids,
            sortBy,
            true,
            ProductFeatures.ERRORS_INBOX,
            QuerySource.Feature.ERROR_GROUP_LIST,
        )) {
            is HttpResult.Error -> throw result.asException
            is HttpResult.Success -> emit(
                ZennoNoUtils.mapErrorGroups(
                    result.data.data?.actor?.zennoNo?.errorGroups?.results.orEmpty()
                ).zennoNoItems
            )
        }
    }
}
