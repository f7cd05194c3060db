package com.newrelic.domain.entity.mapping

import alias.AliasRepository
import app.errors.model.ListHeader
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.Tag
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.quabedor.response.ResponseEntity
import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.newrelic.core.quabedor.response.ResponseResults
import com.newrelic.data.entity.query.DetailedEntityQuery
import kotlin.jvm.internal.i

class EntityMapper(
    val store: AliasRepository,
    private val favoritesManager: FavoritesManager
) {

    /**
     * Returns (totalCount, nextCursor) to the page. A missing total becomes 0 and the cursor
     * passes through as is, null included. Entities with a null or empty guid are dropped.
     */
    fun mapDashboardEntityPage(results: ResponseResults): Pair<Pair<Int, String?>, List<Entity.DashboardEntity>> {
        val cursor = results.nextCursor
        val totalCount = results.totalCount ?: 0

        return Pair(totalCount, cursor) to
                (
                        results.entities?.let { entities ->
                            entities.mapNotNull {
                                toDashboardEntity(it)
                            }
                        } ?: emptyList()
                        )
    }

    /**
     * Favorites are moved to the end and both groups keep their response order. For example,
     * [A(fav), B, C(fav)] becomes [B, A, C]. A null result or entity list gives an empty list.
     */
    fun mapFavoriteSummaryEntities(search: ResponseEntitySearch): List<Entity.SummaryMetricEntity> {
        // Step 1: accumulate the favorite entities
        val favorites = mutableListOf<Entity.SummaryMetricEntity>()
        // Step 2: append the favorites after the non-favorites
        return (
                search.results?.entities?.let { responseEntities ->
                    responseEntities.mapNotNull {
                        toSummaryMetricEntity(it)
                            .run {
                                if (isFavorite) {
                                    favorites += this
                                    // Returning null drops the favorite from mapNotNull, so it
                                    // appears only once, in the appended tail.
                                    null
                                } else {
                                    this
                                }
                            }
                    }
                } ?: emptyList()
                ) + favorites
    }

    /**
     * Entries with a null or empty guid are removed. Names sort case-insensitively, so "alpha"
     * comes before "Beta".
     */
    fun mapSortedSummaryEntities(
        entities: List<ResponseEntity>,
    ): List<Entity.SummaryMetricEntity> =
        entities.filter { !it.guid.isNullOrEmpty() }
            .mapNotNull { responseEntity ->
                if (!responseEntity.guid.isNullOrEmpty())
                    responseEntity.let(::toSummaryMetricEntity)
                else
                    null
            }
            .sortedWith(Comparator { first, second ->
                first.displayName.compareTo(second.displayName, ignoreCase = true)
            })

    /**
     * Returns null for a null entity or a null or empty guid, so mapNotNull callers skip it. A
     * missing accountId becomes -1.
     */
    fun toDashboardEntity(entity: ResponseEntity?): Entity.DashboardEntity? {
        return if (entity != null && !entity.guid.isNullOrEmpty()) {
            Entity.DashboardEntity(
                accountId = entity.accountId?.toLong() ?: -1,
                domain = entity.domain.orEmpty(),
                type = entity.type.orEmpty(),
                guid = entity.guid.orEmpty(),
                isFavorite = favoritesManager.isFavorite(entity.guid.orEmpty()),
                displayName = entity.name.orEmpty(),
                tags = buildTags(entity),
                dashboardParentGuid = entity.dashboardParentGuid
            )
        } else {
            null
        }
    }

    /**
     * Does not check the guid itself. A null guid becomes "". Callers filter empty guids
     * beforehand.
     */
    fun toSummaryMetricEntity(entity: ResponseEntity): Entity.SummaryMetricEntity =
        Entity.SummaryMetricEntity(
            accountId = entity.accountId?.toLong() ?: -1,
            domain = entity.domain.orEmpty(),
            type = entity.type.orEmpty(),
            guid = entity.guid.orEmpty(),
            isFavorite = favoritesManager.isFavorite(entity.guid.orEmpty()),
            displayName = entity.name.orEmpty(),
            tags = buildTags(entity),
            defaultTags = buildDefaultTags(entity),
            alertSeverity = AlertSeverity.toAlertSeverity(entity.alertSeverity),
            reporting = entity.reporting ?: false,
            summaryMetrics = entity.summaryMetrics?.mapNotNull { summaryMetric ->
                when {
                    // A metric is kept only if title, name and value are all non-null. A missing
                    // unit is passed as "count", and "--" is shown when i.y returns null.
                    summaryMetric?.title != null &&
                            summaryMetric.name != null &&
                            summaryMetric.value != null -> {
                        Entity.SummaryMetricEntity.SummaryMetric(
                            title = summaryMetric.title,
                            name = summaryMetric.name,
                            value = i.y(
                                summaryMetric.value.unit ?: "count",
                                summaryMetric.value.stringValue,
                                summaryMetric.value.numericValue
                            ) ?: "--"
                        )
                    }

                    else -> null
                }
            } ?: emptyList()
        )

    fun groupAlertableEntitiesByCategory(searchResponse: ResponseEntitySearch):
            LinkedHashMap<ListHeader, List<Entity.AlertableEntity>> {
        // Aliases used to resolve the display name of each category
        val typeAliases = store.newAliasMap(false)

        val sortedEntities =
            searchResponse.results?.entities?.mapNotNull {
                if (!it.guid.isNullOrEmpty()) {
                    val tags = buildTags(it)
                    val defaultTags = buildDefaultTags(it)
                    val entity = Entity.AlertableEntity(
                        accountId = it.accountId?.toLong() ?: -1,
                        domain = it.domain.orEmpty(),
                        type = it.type.orEmpty(),
                        guid = it.guid.orEmpty(),
                        isFavorite = favoritesManager.isFavorite(it.guid.orEmpty()),
                        displayName = it.name.orEmpty(),
                        tags = tags,
                        defaultTags = defaultTags,
                        alertSeverity = if (it.domain == "VIZ")
                            AlertSeverity.NONE else AlertSeverity.toAlertSeverity(it.alertSeverity),
                        reporting = it.reporting ?: false,
                        summaryMetrics = listOf()
                    )
                    entity
                } else {
                    null
                }
            }?.sortedWith(Comparator { first, second ->
                val firstName = typeAliases[first.category]?.displayName ?: first.category
                val secondName = typeAliases[second.category]?.displayName ?: second.category
                firstName.compareTo(secondName)
            }) ?: emptyList()
        // groupBy keeps categories in first-seen order of the sorted list, and mapKeys builds a
        // LinkedHashMap, so the headers come out in sorted order. Within a category, entities keep
        // their response order because sortedWith is stable.
        return sortedEntities.groupBy { it.category }
            .mapKeys { entry ->
                val entityInfo = entry.key?.let { typeAliases.get(it) }
                val listHeader = ListHeader(
                    displaybleCategoryName = entityInfo?.displayName?.let { it }
                        ?: entry.key as String,
                    category = entry.key as String
                )
                listHeader
            } as LinkedHashMap<ListHeader, List<Entity.AlertableEntity>>
    }

    /**
     * The accountId is taken from the guid, not a response field. It becomes -1 when it cannot be
     * extracted or parsed as a Long.
     */
    fun toDetailedSummaryMetricEntity(entity: DetailedEntityQuery.Response.Data.Actor.Entity) =
        Entity.SummaryMetricEntity(
            accountId = GuidUtil.getAccountIdFromGuid((entity.guid))?.toLongOrNull() ?: -1,
            domain = entity.domain.orEmpty(),
            type = entity.type.orEmpty(),
            guid = entity.guid.orEmpty(),
            isFavorite = favoritesManager.isFavorite(entity.guid.orEmpty()),
            displayName = entity.name.orEmpty(),
            tags = (entity.tags?.mapNotNull { tag ->
                val key = tag?.key
                val values = tag?.values

                // A tag is dropped when its key or values are null, and null entries inside values
                // are removed. An empty key is kept here, unlike in buildTags.
                if (key != null && values != null) {
                    Tag(
                        key = key,
                        values = values.mapNotNull { it }
                    )
                } else {
                    null
                }
            }?.run {
                // Copies into an ArrayList so the apply block below can append the extra tags.
                val x = ArrayList(this)
                x
            } ?: arrayListOf()).apply {
                // The extra tags are appended in a different order than in buildTags.
                entity.agentInstallType?.let {
                    add(Tag(key = "agentInstallType", listOf(it)))
                }
                entity.language?.let {
                    add(Tag(key = "language", listOf(it)))
                }
                entity.applicationId?.let {
                    add(Tag(key = "applicationId", listOf(it)))
                }
            },
            defaultTags = arrayListOf(
                Tag(
                    key = "App ID",
                    listOf(entity.domain)
                ),
                Tag(
                    key = "Entity guid",
                    listOf(entity.guid)
                ),
                Tag(
                    key = "Entity type",
                    listOf(entity.type)
                ),
                Tag(
                    key = "Entity name",
                    listOf(entity.name)
                ),
            ),
            alertSeverity = AlertSeverity.toAlertSeverity(entity.alertSeverity),
            reporting = entity.reporting ?: false,
            summaryMetrics = entity.summaryMetrics?.mapNotNull { summaryMetric ->
                when {
                    summaryMetric?.title != null &&
                            summaryMetric.name != null &&
                            summaryMetric.value != null -> {
                        Entity.SummaryMetricEntity.SummaryMetric(
                            title = summaryMetric.title,
                            name = summaryMetric.name,
                            value = i.y(
                                summaryMetric.value.unit ?: "count",
                                summaryMetric.value.stringValue,
                                summaryMetric.value.numericValue
                            ) ?: "--"
                        )
                    }

                    else -> null
                }
            } ?: listOf()
        )

    companion object {
        // Tags with a null or empty key are dropped, and null values become an empty list. The
        // language, applicationId and agentInstallType tags are appended after the response tags,
        // and only when present.
        fun buildTags(entity: ResponseEntity): ArrayList<Tag> {
            return (entity.tags?.mapNotNull { tag ->
                if (tag?.key?.isNotEmpty() == true) {
                    Tag(
                        key = tag.key ?: "",
                        values = tag.values ?: listOf()
                    )
                } else {
                    null
                }
            }?.run {
                val x = ArrayList(this)
                x
            } ?: arrayListOf()).apply {
                entity.language?.let {
                    add(Tag(key = "language", values = listOf(it)))
                }
                entity.applicationId?.let {
                    add(Tag(key = "applicationId", values = listOf(it)))
                }
                entity.agentInstallType?.let {
                    add(Tag(key = "agentInstallType", values = listOf(it)))
                }
            }
        }

        // Always four tags in this fixed order. Each holds a single value that may be null when
        // the field is missing, and "App ID" carries the domain.
        fun buildDefaultTags(entity: ResponseEntity) =
            arrayListOf(
                Tag(
                    key = "App ID",
                    values = listOf(entity.domain)
                ),
                Tag(
                    key = "Entity guid",
                    values = listOf(entity.guid)
                ),
                Tag(
                    key = "Entity type",
                    values = listOf(entity.type)
                ),
                Tag(
                    key = "Entity name",
                    values = listOf(entity.name)
                ),
            )
    }
}
