/*
 * Builds the mobile HTTP requests pill-list query from a Moshi instance and the sort options of a
 * MobileHttpRequestsConfig.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.MobileHttpRequestsPillListQuery
import com.squareup.moshi.Moshi

/**
 * Constructs [MobileHttpRequestsPillListQuery] for building the pillList for mobile http requests.
 */
internal class MobileEntityHttpRequestsConfigPillListQueryObject(
    private val moshi: Moshi,
    private val config: MobileHttpRequestsConfig,
) : () -> MobileHttpRequestsPillListQuery {

    /**
     * Each call builds a new query and reads config.sortOptions at call time, not at construction.
     */
    override fun invoke(): MobileHttpRequestsPillListQuery {
        return MobileHttpRequestsPillListQuery(
            moshi,
            config.sortOptions,
        )
    }
}
