/*
 * Each invoke returns a new APM error traces list query, the same query that the APM errors traces
 * object builds.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmErrorTracesListQuery
import com.squareup.moshi.Moshi

class KeyTransactionErrorsConfigTracesQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ApmErrorTracesListQuery(moshi)
}
