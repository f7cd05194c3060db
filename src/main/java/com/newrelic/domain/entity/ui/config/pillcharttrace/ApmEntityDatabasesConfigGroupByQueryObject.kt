/*
 * Each invoke returns a new duration query with kind 0, typed as Any for the zero-argument caller.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmEntityDurationQuery
import com.squareup.moshi.Moshi

class ApmEntityDatabasesConfigGroupByQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ApmEntityDurationQuery(moshi, kind = 0)
}
