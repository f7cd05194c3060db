/*
 * Builds NRQL for the top 20 external hosts in an entity's Metric data, ranked by an aggregate
 * that the sort key picks. One map built from sortByOptions gives both the select expression and
 * the unit, so both follow the same key.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class ApmExternalServicesPillListQuery(
    moshi: Moshi,
    sortByOptions: List<SortByModel>
) : EntityPillListQuery(moshi) {
    private val sortByMap = sortByOptions.associateBy { it.key }

    override fun getNrql(
        groupByKey: String,
        sortByKey: String,
        guid: String,
        time: NRTime
    ): Nrql {
        // groupByKey is ignored; the facet is always external.host.
        return Nrql(
            select = "${getSortBy(sortByKey)} as 'displayValue' ",
            from = listOf("Metric"),
            facet = listOf("external.host"),
            limit = "20",
            where = "(entity.guid = '$guid' OR entityGuid = '$guid')",
            since = sinceClause(time)
        )
    }

    fun getSortBy(sortByKey: String): String {
        // An unknown key gives an empty string, both here and for the unit.
        return sortByMap[sortByKey]?.query.orEmpty()
    }

    override fun getUnitFromSortBy(sortByKey: String): String {
        return sortByMap[sortByKey]?.unit.orEmpty()
    }

    override fun isPercentOfWhole(sortByKey: String?): Boolean {
        // Only "time_consumed" counts as a share of a whole.
        return sortByKey == "time_consumed"
    }
}
