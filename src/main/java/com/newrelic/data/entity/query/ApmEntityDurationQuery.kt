/*
 * Builds the query for an entity's APM duration counts, choosing at construction between datastore
 * operations and transactions. The constructor stores the variant in length, and getNrql reads it
 * each call to pick the counted metric and the grouping clause; every other part of the query is
 * the same for both variants.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.squareup.moshi.Moshi
import java.util.Collections
import nrql.sinceClause

class ApmEntityDurationQuery(moshi: Moshi, kind: Int) : EntityGroupByQuery(moshi) {
    // Query variant: 0 counts datastore operations, any other value counts transactions
    @JvmField
    val length: Int

    init {
        this.length = kind
    }

    override fun getNrql(entityGuid: String, time: NRTime): Nrql {
        // Any value other than 0, including negatives, falls to the transaction branch. Both
        // branches match the guid under either attribute name and differ only in the counted
        // metric and the grouping clause passed to Nrql.
        when (length) {
            0 -> {
                return Nrql(
                    "count(apm.service.datastore.operation.duration) as count, 'string' as type",
                    Collections.singletonList("Metric"),
                    "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "')",
                    null, sinceClause(time),
                    null, null,
                    DatastoreTypeKeyClause, "1000"
                )
            }
            else -> {
                return Nrql(
                    "count(apm.service.transaction.duration) as count, 'string' as type",
                    Collections.singletonList("Metric"),
                    "(entity.guid = '" + entityGuid + "' OR entityGuid = '" + entityGuid + "')",
                    null, sinceClause(time),
                    null, null,
                    TransactionTypeKeyClause, "1000"
                )
            }
        }
    }
}
