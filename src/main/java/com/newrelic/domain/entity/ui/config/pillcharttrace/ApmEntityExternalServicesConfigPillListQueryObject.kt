/*
 * Each invoke builds an external services pill list query from the Moshi instance and the config's
 * sort options, read at call time.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.ApmExternalServicesPillListQuery
import com.squareup.moshi.Moshi

class ApmEntityExternalServicesConfigPillListQueryObject(private val moshi: Moshi, private val config: ApmExternalServicesConfig) : () -> Any {
    override fun invoke(): Any = ApmExternalServicesPillListQuery(moshi, config.sortByOptions)
}
