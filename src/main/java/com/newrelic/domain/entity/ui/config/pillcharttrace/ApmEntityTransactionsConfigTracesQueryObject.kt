/*
 * Each invoke builds an EntityIssuesListQuery from the Moshi instance with a fixed second argument
 * of 0.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import app.query.EntityIssuesListQuery
import com.squareup.moshi.Moshi

class ApmEntityTransactionsConfigTracesQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = EntityIssuesListQuery(moshi, 0)
}
