/*
 * Each invoke returns a new APM error pill list query built with the given Moshi instance, with
 * nothing cached.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmErrorPillListQuery
import com.squareup.moshi.Moshi

class ApmEntityErrorsConfigPillListQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ApmErrorPillListQuery(moshi)
}
