/*
 * Each invoke builds a database pill list query from the Moshi instance and the config's sort
 * options, read at call time.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmDatabasePillListQuery
import com.squareup.moshi.Moshi

class ApmEntityDatabasesConfigPillListQueryObject(private val moshi: Moshi, private val config: ApmDatabasesConfig) : () -> Any {
    override fun invoke(): Any = ApmDatabasePillListQuery(moshi, config.sortByOptions)
}
