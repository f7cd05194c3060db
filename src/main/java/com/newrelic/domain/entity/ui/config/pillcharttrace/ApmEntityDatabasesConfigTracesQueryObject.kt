/*
 * Each invoke returns a fresh database traces list query built from the injected Moshi instance,
 * typed as Any.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmDatabaseTracesListQuery
import com.squareup.moshi.Moshi

class ApmEntityDatabasesConfigTracesQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ApmDatabaseTracesListQuery(moshi)
}
