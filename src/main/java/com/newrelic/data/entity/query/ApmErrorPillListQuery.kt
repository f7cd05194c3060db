/*
 * Builds NRQL that counts an entity's TransactionError events per value of a caller-chosen
 * attribute, top 20. showExpectedErrors is read only when getNrql runs, so set it first.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import nrql.sinceClause

class ApmErrorPillListQuery(
    moshi: Moshi
) : EntityPillListQuery(moshi) {

    var showExpectedErrors: Boolean = false

    override fun getNrql(groupByKey: String, sortByKey: String, guid: String, time: NRTime): Nrql {
        var options = "(entity.guid = '$guid' OR entityGuid = '$guid')"

        if (!showExpectedErrors) {
            // Events whose error.expected is null still count; only those marked true are dropped.
            options += " AND (`error.expected` IS FALSE OR `error.expected` IS NULL)"
        }

        val facet = listOf(getGroupBy(groupByKey))
        return Nrql(
            select = "${getSortBy(sortByKey)} as 'displayValue' ",
            from = listOf("TransactionError"),
            where = options,
            facet = facet,
            since = sinceClause(time),
            limit = "20"
        )
    }

    /**
     * groupByKey goes straight in as the facet attribute, and every sort key gives count(*).
     */
    fun getGroupBy(groupByKey: String): String = groupByKey

    fun getSortBy(sortByKey: String): String = "count(*)"

    override fun getUnitFromSortBy(sortByKey: String): String {
        return ""
    }
}
