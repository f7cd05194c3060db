/*
 * Each invoke builds a group-by query over the TransactionError event and returns it as Any to the
 * caller.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

class ApmEntityErrorsConfigGroupByQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = EntityGroupByQuery(moshi, "TransactionError")
}
