/*
 * Each invoke returns a duration query with kind 1, whereas the databases group-by object passes
 * kind 0.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmEntityDurationQuery
import com.squareup.moshi.Moshi

class ApmEntityTransactionsConfigGroupByQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ApmEntityDurationQuery(moshi, kind = 1)
}
