/*
 * Builds a NRQL query over Metric data that lists up to 20 transaction names for one entity,
 * matched by either entity.guid or entityGuid. getNrql narrows that filter from a pipe-separated
 * group key. It then selects the sort expression looked up in sortByMap and aliases it
 * displayValue. The same map supplies the unit for the chosen sort key.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class ApmTransactionPillListQuery(moshi: Moshi, sortByOptions: List<SortByModel>) :
    EntityPillListQuery(moshi) {
    override fun getNrql(groupByKey: String, sortByKey: String, guid: String, time: NRTime): Nrql {
        var entityWhere = "(entity.guid = '$guid' OR entityGuid = '$guid')"
        if (groupByKey.isNotEmpty()) {
            // The first segment picks the transaction type and an optional second segment adds a
            // subtype; "web|External" gives " AND transactionType = 'Web' AND subtype =
            // 'External'".
            val groupByList = groupByKey.split("|")
            when (val typeValue = groupByList.getOrNull(0)) {
                "all", null -> {
                    // do nothing
                }

                "web" -> {
                    entityWhere += " AND transactionType = 'Web'"
                }

                "non-web" -> {
                    entityWhere += " AND transactionType = 'Other'"
                }

                else -> {
                    entityWhere += " AND transactionType = '$typeValue'"
                }
            }
            groupByList.getOrNull(1)?.let {
                entityWhere += " AND subtype = '$it'"
            }
        }
        // A sortByKey missing from sortByMap yields an empty expression before the alias.
        val sortBy = "${getSortBy(sortByKey)} as 'displayValue' "
        return Nrql(
            select = sortBy,
            from = listOf("Metric"),
            where = entityWhere,
            since = sinceClause(time),
            facet = listOf("transactionName"),
            limit = "20",
        )
    }

    /**
     * Keyed by SortByModel.key; if two options share a key, associateBy keeps the last one.
     */
    private val sortByMap = sortByOptions.associateBy { it.key }

    fun getSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.query ?: ""
    }

    override fun getUnitFromSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.unit ?: ""
    }

    /**
     * Only "time_consumed" is reported as a share of a whole.
     */
    override fun isPercentOfWhole(sortByKey: String?): Boolean =
        sortByKey == "time_consumed"
}
