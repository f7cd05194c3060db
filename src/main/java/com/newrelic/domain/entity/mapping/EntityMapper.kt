/*
 * Converts entity search responses and detailed-entity query results into dashboard,
 * summary-metric and alertable Entity objects. Each converter asks favoritesManager about the
 * entity's guid and builds its tag lists with the companion helpers buildTags and
 * buildDefaultTags. Summary metrics go through formatMetricValue, which turns a unit and a raw
 * value into display text. Paging, favorite ordering, name sorting and alias-based grouping are
 * built on top of the single-entity converters. Only the grouping method reads the alias store.
 */
package com.newrelic.domain.entity.mapping

import app.alias.AliasRepository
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
import format.TimeFormatter
import format.ValueFormatter
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.squareup.moshi.JsonClass

/**
 * Holds no mutable state of its own: store is read only during grouping, and favoritesManager is
 * queried once for each mapped entity.
 */
class EntityMapper(
    val store: AliasRepository,
    val favoritesManager: FavoritesManager
) {

    /**
     * Returns ((totalCount, nextCursor), dashboards). A missing totalCount becomes 0 and the
     * cursor is passed through unchanged, so it may be null. A null entity list yields an empty
     * list.
     */
    fun mapDashboardEntityPage(results: ResponseResults): Pair<Pair<Int, String?>, List<Entity.DashboardEntity>> {
        val cursor = results.nextCursor
        val totalCount = results.totalCount ?: 0

        return Pair(totalCount, cursor) to
                (
                        results.entities?.let { entities ->
                            entities.mapNotNull {
                                // Null entries and entries without a guid come back null from
                                // toDashboardEntity, and mapNotNull drops them, so the list can be
                                // shorter than totalCount suggests.
                                toDashboardEntity(it)
                            }
                        } ?: emptyList()
                        )
    }

    fun mapFavoriteSummaryEntities(search: ResponseEntitySearch): List<Entity.SummaryMetricEntity> {
        // Step 1: accumulate the favorite entities
        val favorites = mutableListOf<Entity.SummaryMetricEntity>()
        // Step 2: append the favorites after the non-favorites
        return (
                search.results?.entities?.let { responseEntities ->
                    responseEntities.mapNotNull {
                        // Nothing here filters on guid, so an entity with a missing guid is still
                        // mapped, with an empty guid.
                        toSummaryMetricEntity(it)
                            .run {
                                // Collecting a favorite as a side effect and returning null
                                // removes it from the first list. The outer + favorites runs only
                                // after mapNotNull has finished, so, for example, input [A(fav),
                                // B, C(fav)] becomes [B, A, C].
                                if (isFavorite) {
                                    favorites += this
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
     * Drops entities with a null or empty guid, then sorts case-insensitively by name, so "apple"
     * comes before "Banana". The sort is stable, so equal names keep their input order.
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
                first.name.compareTo(second.name, ignoreCase = true)
            })

    /**
     * Returns null for a null entity or a blank guid. Otherwise a missing accountId becomes -1 and
     * missing strings become "".
     */
    fun toDashboardEntity(entity: ResponseEntity?): Entity.DashboardEntity? {
        return if (entity != null && !entity.guid.isNullOrEmpty()) {
            Entity.DashboardEntity(
                accountId = entity.accountId?.toLong() ?: -1,
                domain = entity.domain.orEmpty(),
                type = entity.type.orEmpty(),
                guid = entity.guid.orEmpty(),
                isFavorite = favoritesManager.isFavorite(entity.guid.orEmpty()),
                name = entity.name.orEmpty(),
                tags = buildTags(entity),
                dashboardParentGuid = entity.dashboardParentGuid
            )
        } else {
            null
        }
    }

    /**
     * Unlike toDashboardEntity, this performs no guid check, so callers must filter first if a
     * blank guid matters. A null summaryMetrics list yields no metrics.
     */
    fun toSummaryMetricEntity(entity: ResponseEntity): Entity.SummaryMetricEntity =
        Entity.SummaryMetricEntity(
            accountId = entity.accountId?.toLong() ?: -1,
            domain = entity.domain.orEmpty(),
            type = entity.type.orEmpty(),
            guid = entity.guid.orEmpty(),
            isFavorite = favoritesManager.isFavorite(entity.guid.orEmpty()),
            name = entity.name.orEmpty(),
            tags = buildTags(entity),
            entityDetails = buildDefaultTags(entity),
            alertSeverity = AlertSeverity.toAlertSeverity(entity.alertSeverity),
            reporting = entity.reporting ?: false,
            metrics = entity.summaryMetrics?.mapNotNull { summaryMetric ->
                when {
                    // A metric is kept only if title, name and value are all non-null. A missing
                    // unit is passed as "COUNT", and "--" is shown when formatMetricValue returns null.
                    summaryMetric?.title != null &&
                            summaryMetric.name != null &&
                            summaryMetric.value != null -> {
                        // For example, a value with a null unit and numericValue 1234.0 is
                        // formatted as "COUNT" through generalFormat. A "SECONDS" value with a
                        // null numericValue formats to null and so shows as "--".
                        Entity.SummaryMetricEntity.SummaryMetric(
                            title = summaryMetric.title,
                            name = summaryMetric.name,
                            formattedValue = formatMetricValue(
                                summaryMetric.value.unit ?: "COUNT",
                                summaryMetric.value.stringValue,
                                summaryMetric.value.numericValue
                            ) ?: "--"
                        )
                    }

                    else -> null
                }
            } ?: emptyList()
        )

    /**
     * Maps each entity that has a guid to an AlertableEntity, sorts them by the alias display name
     * of their category and then groups them. groupBy and mapKeys keep encounter order, so the
     * headers appear in sorted display-name order. Within each group, entities keep the order from
     * the response.
     */
    fun groupAlertableEntitiesByCategory(searchResponse: ResponseEntitySearch):
            LinkedHashMap<ListHeader, List<Entity.AlertableEntity>> {
        // Aliases used to resolve the display name of each category
        val typeAliases = store.getAliases(false)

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
                        name = it.name.orEmpty(),
                        tags = tags,
                        entityDetails = defaultTags,
                        alertSeverity = if (it.domain == "VIZ")
                            AlertSeverity.NONE else AlertSeverity.toAlertSeverity(it.alertSeverity),
                        reporting = it.reporting ?: false
                    )
                    entity
                } else {
                    null
                }
            }?.sortedWith(Comparator { first, second ->
                val firstName = typeAliases[first.category]?.getDisplayName() ?: first.category
                // A category without an alias sorts by its raw value. The comparison is
                // case-sensitive, so "Zebra" sorts before "apple".
                val secondName = typeAliases[second.category]?.getDisplayName() ?: second.category
                firstName.compareTo(secondName)
            }) ?: emptyList()
        return sortedEntities.groupBy { it.category }
            .mapKeys { entry ->
                val entityInfo = entry.key?.let { typeAliases.get(it) }
                // The label falls back to the raw category when there is no alias. The key always
                // keeps the raw category, so a header can be matched back to its entities.
                val listHeader = ListHeader(
                    label = entityInfo?.getDisplayName()?.let { it }
                        ?: entry.key,
                    key = entry.key
                )
                listHeader
            } as LinkedHashMap<ListHeader, List<Entity.AlertableEntity>>
    }

    /**
     * The detailed query entity carries no accountId here, so it is parsed from the guid through
     * GuidUtil. If that fails or the result is not numeric, the value is -1.
     */
    fun toDetailedSummaryMetricEntity(entity: DetailedEntityQuery.Response.Data.Actor.Entity) =
        Entity.SummaryMetricEntity(
            accountId = GuidUtil.getAccountIdFromGuid(entity.guid.orEmpty())?.toLongOrNull() ?: -1,
            domain = entity.domain.orEmpty(),
            type = entity.type.orEmpty(),
            guid = entity.guid.orEmpty(),
            isFavorite = favoritesManager.isFavorite(entity.guid.orEmpty()),
            name = entity.name.orEmpty(),
            tags = (entity.tags?.mapNotNull { tag ->
                val key = tag?.key
                val values = tag?.values

                // A tag is kept only when both key and values are non-null, and an empty key is
                // kept. buildTags differs: it requires a non-empty key and turns null values into
                // an empty list.
                if (key != null && values != null) {
                    Tag(
                        key = key,
                        values = values.mapNotNull { it }
                    )
                } else {
                    null
                }
            }?.run {
                // The result is copied into an ArrayList so that apply can append to it.
                val x = ArrayList(this)
                x
            } ?: arrayListOf()).apply {
                // The extra tags are appended in the order agentInstallType, language,
                // applicationId, which is not the same order buildTags uses.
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
            entityDetails = arrayListOf(
                Tag(
                    key = "App ID",
                    listOfNotNull(entity.domain)
                ),
                Tag(
                    key = "Entity guid",
                    listOfNotNull(entity.guid)
                ),
                Tag(
                    key = "Entity type",
                    listOfNotNull(entity.type)
                ),
                Tag(
                    key = "Entity name",
                    listOfNotNull(entity.name)
                ),
            ),
            alertSeverity = AlertSeverity.toAlertSeverity(entity.alertSeverity),
            reporting = entity.reporting ?: false,
            metrics = entity.summaryMetrics?.mapNotNull { summaryMetric ->
                when {
                    // Uses the same keep-or-drop rule and "COUNT"/"--" fallbacks as
                    // toSummaryMetricEntity.
                    summaryMetric?.title != null &&
                            summaryMetric.name != null &&
                            summaryMetric.value != null -> {
                        Entity.SummaryMetricEntity.SummaryMetric(
                            title = summaryMetric.title,
                            name = summaryMetric.name,
                            formattedValue = formatMetricValue(
                                summaryMetric.value.unit ?: "COUNT",
                                summaryMetric.value.stringValue,
                                summaryMetric.value.numericValue
                            ) ?: "--"
                        )
                    }

                    else -> null
                }
            } ?: listOf()
        )

    /**
     * With generateAdapter = true, Moshi generates a JSON adapter for this class. Non-null
     * properties must be present in the JSON, or parsing fails, while the nullable ones may be
     * absent.
     */
    @JsonClass(generateAdapter = true)
    data class Mapping(
        val category: String,
        val displayName: String,
        val displayNamePlural: String?,
        val domain: String,
        val domainName: String?,
        val showInExplorer: String?,
        val type: String,
        val icon: String?
    )

    companion object {
        // Each recognised unit returns at once, even when the result is null. "STRING" returns
        // text as it is, so a null text gives null without trying the numeric fallback.
        fun formatMetricValue(unit: String, text: String?, value: Double?): String? {
            when (unit) {
                "STRING" -> return text
                "SECONDS" -> return if (value != null) TimeFormatter.genericSecondTimeFormat.format(value) else null
                "TIMESTAMP" -> {
                    // The numeric value is read as epoch milliseconds and formatted with the
                    // default locale and time zone. A new formatter is built on each call.
                    val millis = value?.toLong()
                    return if (millis != null) {
                        SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(millis))
                    } else {
                        null
                    }
                }
                "OPERATIONS_PER_SECOND" -> return if (value != null) ValueFormatter.generalFormat.format(value) else null
                "PAGES_PER_SECOND" -> return if (value != null) ValueFormatter.generalFormat.format(value) else null
                "PERCENTAGE" -> return if (value != null) ValueFormatter.percentFormat.format(value / 100) else null
                "MS" -> return if (value != null) TimeFormatter.genericMilliSecondTimeFormat.format(value) else null
                "BYTES" -> return if (value != null) ValueFormatter.bytesFormat.format(value.toLong()) else null
                "COUNT" -> return if (value != null) ValueFormatter.generalFormat.format(value) else null
                "BYTES_PER_SECOND" -> return if (value != null) ValueFormatter.bytesPerSecondFormat.format(value) else null
                "REQUESTS_PER_MINUTE" -> return if (value != null) ValueFormatter.appServerGraphThroughputFormat.format(value) else null
                else -> {}
            }
            // This is reached only for units not matched above. For example, "HERTZ" with 1500.5
            // becomes "1,500.5" in a US locale, and a null value gives null.
            if (value != null) {
                return NumberFormat.getInstance(Locale.getDefault()).format(value)
            }
            return null
        }

        fun buildTags(entity: ResponseEntity): ArrayList<Tag> {
            return (entity.tags?.mapNotNull { tag ->
                if (tag?.key?.isNotEmpty() == true) {
                    Tag(
                        key = tag.key ?: "",
                        values = tag.values?.filterNotNull() ?: listOf()
                    )
                } else {
                    null
                }
            }?.run {
                // The result is copied into an ArrayList so that apply can append the language,
                // applicationId and agentInstallType tags when those fields are non-null.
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

        // Always returns exactly these four tags in this order. A tag's values list is empty when
        // its source field is null.
        fun buildDefaultTags(entity: ResponseEntity) =
            arrayListOf(
                Tag(
                    key = "App ID",
                    values = listOfNotNull(entity.domain)
                ),
                Tag(
                    key = "Entity guid",
                    values = listOfNotNull(entity.guid)
                ),
                Tag(
                    key = "Entity type",
                    values = listOfNotNull(entity.type)
                ),
                Tag(
                    key = "Entity name",
                    values = listOfNotNull(entity.name)
                ),
            )
    }
}
