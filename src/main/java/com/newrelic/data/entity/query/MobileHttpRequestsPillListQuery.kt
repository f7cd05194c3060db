/*
 * Builds the NRQL query for a pill list of MobileRequest events from one entity. The query is
 * faceted by the chosen attribute and capped at 20 rows. The select expression and the unit both
 * come from sortByMap by sort key, and an unknown key gives an empty string from getSortBy and
 * getUnitFromSortBy.
 */
package com.newrelic.data.entity.query

import nrql.sinceClause

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi

import java.util.Collections

class MobileHttpRequestsPillListQuery(
    moshi: Moshi,
    sortByOptions: List<SortByModel>,
) : EntityPillListQuery(moshi) {
    private val sortByMap: Map<String, SortByModel> = sortByOptions.associateBy { it.key }

    /**
     * The where clause is the same for every sortBy, so the sort key changes only the select
     * expression.
     */
    override fun getNrql(
        groupBy: String,
        sortBy: String,
        entityGuid: String,
        time: NRTime,
    ): Nrql =
        Nrql(
            select = getSortBy(sortBy) + " as 'displayValue' ",
            from = Collections.singletonList("MobileRequest"),
            facet = Collections.singletonList(getGroupBy(groupBy)),
            where = "(entity.guid = '$entityGuid' OR entityGuid = '$entityGuid')",
            since = sinceClause(time),
            limit = "20",
        )

    fun getGroupBy(groupBy: String): String = groupBy

    /**
     * For example, a key not in the options gives "", which leaves the select as " as
     * 'displayValue' ".
     */
    fun getSortBy(sortBy: String): String {
        val sortByQuery: String? = sortByMap[sortBy]?.query
        return sortByQuery ?: ""
    }

    override fun getUnitFromSortBy(sortBy: String): String {
        val unit: String? = sortByMap[sortBy]?.unit
        return unit ?: ""
    }
}
