/*
 * Builds the NRQL query for a pill list of MobileRequestError events from one entity, and maps
 * sort keys to their select expression and unit. sortByMap is filled once in the constructor, and
 * getNrql, getSortBy and getUnitFromSortBy all read from it. If a key is missing from the map,
 * both lookups return an empty string.
 */
package com.newrelic.data.entity.query

import nrql.sinceClause

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi

import java.util.Collections

class MobileHttpErrorsPillListQuery(
    moshi: Moshi,
    sortByOptions: List<SortByModel>,
) : EntityPillListQuery(moshi) {
    /**
     * If two options share a key, associateBy keeps the last one.
     */
    private val sortByMap: Map<String, SortByModel> = sortByOptions.associateBy { it.key }

    /**
     * The result is limited to 20 faceted rows. With an unknown sortBy the select is just " as
     * 'displayValue' ", because getSortBy returns an empty string.
     */
    override fun getNrql(
        groupBy: String,
        sortBy: String,
        entityGuid: String,
        time: NRTime,
    ): Nrql =
        Nrql(
            select = getSortBy(sortBy) + " as 'displayValue' ",
            from = Collections.singletonList("MobileRequestError"),
            where = "(entity.guid = '$entityGuid' OR entityGuid = '$entityGuid')"
                .let {
                    // Only the keys http_errors and http_network_failures add an errorType filter.
                    // Every other key keeps only the entity match.
                    when (sortBy) {
                        "http_errors" -> "$it AND errorType = 'HTTPError'"
                        "http_network_failures" ->
                            "$it AND errorType = 'NetworkFailure'"

                        else -> it
                    }
                },
            since = sinceClause(time),
            limit = "20",
            facet = Collections.singletonList(getGroupBy(groupBy)),
        )

    fun getGroupBy(groupBy: String): String = groupBy

    fun getSortBy(sortBy: String): String {
        val queryString: String? = sortByMap[sortBy]?.query
        return queryString ?: ""
    }

    override fun getUnitFromSortBy(sortBy: String): String {
        val unit: String? = sortByMap[sortBy]?.unit
        return unit ?: ""
    }
}
