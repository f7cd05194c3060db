package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

/**
 * Constructs [EntityGroupByQuery] for building the group by mobile entity crashes.
 */
internal class MobileEntityCrashesConfigGroupByQueryObject(private val moshi: Moshi) : () -> EntityGroupByQuery {

    /**
     * Each call builds a new query; nothing is cached between invocations.
     */
    override fun invoke(): EntityGroupByQuery {
        // Grouped over MobileCrash; the other variants pass their own names here.
        return EntityGroupByQuery(moshi, "MobileCrash")
    }
}
