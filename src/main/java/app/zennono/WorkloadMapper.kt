/*
 * Turns entity search results into workload models. buildWorkload derives two views of one grouped
 * search response: headers per entity category, and entity-type items for domain types with at
 * least seven results. buildWorkloadEntities maps a search response to summary entities plus the
 * first entity's metric titles, or to an error model when there is no response. Display names come
 * from alias tables.
 */
package app.zennono

import app.errors.model.ListHeader
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.newrelic.data.entity.query.EntitySearchWithQueryByDomain
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import com.newrelic.domain.entity.ui.model.workload.Workload
import com.newrelic.domain.entity.ui.model.workload.WorkloadEntities
import java.text.NumberFormat
import java.util.Locale
import app.alias.AliasRepository

class WorkloadMapper(
    repository: AliasRepository,
    private val entityMapping: EntityMapper,
    private val favoritesManager: FavoritesManager
) {
    /**
     * Fetched once at construction. Entity-type items look up their styles here by the group's
     * domainType.
     */
    private val typeStyles = repository.getAliases(true)

    fun buildWorkload(
        entity: SummaryMetricEntity,
        response: EntitySearchWithQueryByDomain.Response,
    ): Workload {
        // If any link in the response chain is null, the result is an empty map via orEmpty.
        val listGrouped = response.data?.actor?.entitySearch?.groupedResults?.let {
            val responseMap = entityMapping.store.getAliases(false)
            // Entities without a guid are dropped and the rest are mapped. A null mapping result
            // is skipped too.
            it.flatMap { searchResult ->
                searchResult?.entities?.filterNotNull().orEmpty()
            }.filter { responseEntity ->
                !responseEntity.guid.isNullOrEmpty()
            }.mapNotNull { responseEntity ->
                responseEntity.takeIf { !responseEntity.guid.isNullOrEmpty() }
                    ?.let { entity ->
                        entityMapping.toSummaryMetricEntity(entity)
                    }

            }.groupBy {
                it.category
            }.mapKeys { entry ->
                val firstEntityType = entry.value[0].type
                // Without an alias, a type such as "APPLICATION" becomes "Application".
                val type =
                    responseMap[entry.key]?.getDisplayName() ?: firstEntityType?.lowercase(Locale.getDefault())
                        ?.replaceFirstChar {
                            it.uppercase()
                        }
                // When a group's domainType equals the category key, that group's count is used,
                // e.g. "Application (12)". Otherwise the header is the alias display name or the
                // raw key, followed by a space.
                val count =
                    it.firstOrNull { result ->
                        (result?.group?.domainType == entry.key)
                    }?.run {
                        "$type ($count)"
                    } ?: "${responseMap[entry.key]?.getDisplayName() ?: entry.key} "
                ListHeader(
                    count,
                    entry.key
                )
            }
        }.orEmpty()

        // Each non-null group yields at most one item. A null count or a count below 7 yields
        // none.
        val entityTypeManagedList =
            response.data?.actor?.entitySearch?.groupedResults?.filterNotNull()?.flatMap {
                it.run {
                    return@run listOfNotNull(
                        count?.let { count ->
                            if (count < 7) null
                            else {
                                // domainType is read as "domain-type". For example,
                                // "APM-APPLICATION" with count 1234 and no alias gives domain
                                // "APM", type "APPLICATION" and text "APPLICATION (1,234)" in an
                                // English locale.
                                val splitStrings = group?.domainType?.split("-")
                                val styles = typeStyles[group?.domainType ?: ""]
                                val category: String =
                                    styles?.category ?: group?.domainType ?: ""
                                val icon = styles?.icon ?: R.drawable.icon_other
                                val typeName = "${
                                    styles?.displayNamePlural ?: splitStrings?.getOrNull(1)
                                    ?: group?.domainType ?: ""

                                } (${NumberFormat.getNumberInstance(Locale.getDefault()).format(count)})"
                                val domainName =
                                    splitStrings?.getOrNull(0) ?: group?.domainType ?: ""
                                // Without a dash, both the type and the text name fall back to the
                                // whole domainType.
                                val type =
                                    splitStrings?.getOrNull(1) ?: group?.domainType ?: ""
                                EntityTypeItem(
                                    icon = icon,
                                    itemText = typeName,
                                    category = category,
                                    domain = domainName,
                                    type = type,
                                )
                            }
                        })
                }

            }?.associateBy {
                "${it.domain}-${it.type}"
            }.orEmpty()

        return Workload(
            entity = entity,
            relatedEntities = listGrouped,
            allEntities = entityTypeManagedList
        )
    }

    fun buildWorkloadEntities(
        entity: SummaryMetricEntity,
        search: ResponseEntitySearch?,
    ): WorkloadEntities {
        // A null search yields a model carrying only the error message.
        if (search == null) {
            return WorkloadEntities(
                errorMessage = "No data found",
            )
        }
        val entities = entityMapping.mapFavoriteSummaryEntities(search)
        val firstEntity: SummaryMetricEntity? = entities.firstOrNull()
        // Metric titles come from the first entity only, de-duplicated in first-seen order through
        // the associateBy keys. The list is empty when there are no entities or no metrics.
        val summaryMetrics =
            firstEntity?.metrics?.associateBy { it.title }?.keys?.toList() ?: emptyList()
        return WorkloadEntities(
            entity,
            entities,
            summaryMetrics,
            null,
        )
    }
}
