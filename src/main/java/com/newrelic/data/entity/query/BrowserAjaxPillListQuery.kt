/*
 * Builds a NRQL Metric query that lists up to 20 Ajax requests for one entity and ignores
 * groupByKey. The sort key drives two things: the select expression and unit from sortByMap, and
 * the metric-name suffix in the metric format pattern that pulls ajaxRequest out of metric names
 * for faceting.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class BrowserAjaxPillListQuery(moshi: Moshi, sortByOptions: List<SortByModel>) :
    EntityPillListQuery(moshi) {
    /**
     * Any key other than the two listed, "total_time" included, falls back to ResponseTime.
     */
    private fun getSortBySuffix(sortByKey: String): String {
        return when (sortByKey) {
            "data_transfer" -> "Transfer"
            "callback_time" -> "CallbackTime"
            else -> "ResponseTime"
        }
    }

    private val sortByMap = sortByOptions.associateBy { it.key }

    fun getSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.query ?: ""
    }

    override fun getUnitFromSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.unit ?: ""
    }

    override fun getNrql(groupByKey: String, sortByKey: String, guid: String, time: NRTime): Nrql {
        val sortBySuffix = getSortBySuffix(sortByKey)
        val sortBy = "${getSortBy(sortByKey)} as 'displayValue' "
        // For "data_transfer" the format becomes "Ajax/MethodPathRequest/{ajaxRequest}/Transfer".
        return Nrql(
            select = sortBy,
            from = listOf("Metric"),
            where = "(entity.guid = '$guid' OR entityGuid = '$guid')",
            since = sinceClause(time),
            withMetricFormat = "Ajax/MethodPathRequest/{ajaxRequest}/${sortBySuffix}",
            facet = listOf("ajaxRequest"),
            limit = "20",
        )
    }

    /**
     * Only "total_time" counts as a share of a whole.
     */
    override fun isPercentOfWhole(sortByKey: String?): Boolean =
        sortByKey == "total_time"
}
