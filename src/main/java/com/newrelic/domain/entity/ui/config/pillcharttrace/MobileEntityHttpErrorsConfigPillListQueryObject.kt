/*
 * Builds the mobile HTTP errors pill-list query from a Moshi instance and the sort options of a
 * MobileHttpErrorsConfig.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.MobileHttpErrorsPillListQuery
import com.squareup.moshi.Moshi

/**
 * Constructs [MobileHttpErrorsPillListQuery] for building the pillList for mobile http errors.
 */
internal class MobileEntityHttpErrorsConfigPillListQueryObject(
    private val moshi: Moshi,
    private val config: MobileHttpErrorsConfig,
) : () -> MobileHttpErrorsPillListQuery {

    /**
     * Each call builds a new query and reads config.sortOptions at call time.
     */
    override fun invoke(): MobileHttpErrorsPillListQuery {
        return MobileHttpErrorsPillListQuery(
            moshi,
            config.sortOptions,
        )
    }
}
