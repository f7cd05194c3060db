/*
 * Builds the NRQL for a list of database pills, one per metricTimesliceName facet of the entity's
 * Metric data, top 20, ranked by a configured aggregate. The sort key picks both the select
 * expression and the unit through one map, so getNrql and getUnitFromSortBy agree for the same
 * key.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class ApmDatabasePillListQuery(
    moshi: Moshi,
    sortByOptions: List<SortByModel>
) : EntityPillListQuery(moshi) {
    private val sortByMap: Map<String, SortByModel> = sortByOptions.associateBy { it.key }

    override fun getNrql(
        groupByKey: String,
        sortByKey: String,
        guid: String,
        time: NRTime
    ): Nrql {
        val domainFilter = "(entity.guid = '$guid' OR entityGuid = '$guid')"
        val dbFilter = domainFilter.let {
            // The key "all" turns off the datastore filter; any other key k adds datastoreType =
            // 'k'.
            if (groupByKey != "all") {
                "$it AND datastoreType = '$groupByKey'"
            } else it
        }

        return Nrql(
            select = "${getSortBy(sortByKey)} as 'displayValue' ",
            from = listOf("Metric"),
            where = dbFilter,
            since = sinceClause(time),
            facet = listOf("metricTimesliceName"),
            limit = "20",
        )
    }

    override fun getUnitFromSortBy(sortByKey: String): String = sortByMap[sortByKey]?.unit.orEmpty()
    /**
     * An unknown key gives an empty string, so the select becomes just " as 'displayValue' ".
     */
    fun getSortBy(sortByKey: String): String = sortByMap[sortByKey]?.query.orEmpty()

    override fun isPercentOfWhole(sortByKey: String?): Boolean = sortByKey == "time_consumed"
}
