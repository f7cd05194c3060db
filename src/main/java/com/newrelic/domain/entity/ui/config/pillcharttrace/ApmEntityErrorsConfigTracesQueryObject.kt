/*
 * Each invoke returns a new APM error traces list query that needs only the injected Moshi
 * instance.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmErrorTracesListQuery
import com.squareup.moshi.Moshi

class ApmEntityErrorsConfigTracesQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ApmErrorTracesListQuery(moshi)
}
