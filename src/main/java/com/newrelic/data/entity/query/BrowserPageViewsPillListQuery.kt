/*
 * Builds a NRQL query over the event type given at construction and lists up to 20 facet values
 * for one entity. Events that have mobileOptimized set are left out. groupByKey is used unchanged
 * as the facet attribute, and the sort key picks the select expression and unit from sortByMap.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class BrowserPageViewsPillListQuery(moshi: Moshi, private val eventName: String, sortByOptions: List<SortByModel>) :
    EntityPillListQuery(moshi) {
    /**
     * Returns the key as is, so callers must pass an attribute name valid for the event type.
     */
    fun getGroupBy(groupByKey: String): String {
        return groupByKey
    }

    private val sortByMap = sortByOptions.associateBy { it.key }

    fun getSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.query ?: ""
    }

    override fun getUnitFromSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.unit ?: ""
    }

    override fun getNrql(groupByKey: String, sortByKey: String, guid: String, time: NRTime): Nrql {
        val sortByMetric = "${getSortBy(sortByKey)} as 'displayValue' "
        // The IS NULL condition keeps only events where mobileOptimized is absent.
        return Nrql(
            select = sortByMetric,
            from = listOf(eventName),
            where = "(entity.guid = '$guid' OR entityGuid = '$guid') AND `mobileOptimized` IS NULL",
            facet = listOf(getGroupBy(groupByKey)),
            since = sinceClause(time),
            limit = "20",
        )
    }

    /**
     * Both "total_load_time" and "time_consuming" count as shares of a whole.
     */
    override fun isPercentOfWhole(sortByKey: String?): Boolean =
        sortByKey == "total_load_time" || sortByKey == "time_consuming"
}
