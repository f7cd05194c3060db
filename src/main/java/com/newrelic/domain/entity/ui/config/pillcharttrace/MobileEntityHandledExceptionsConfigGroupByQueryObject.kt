package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

/**
 * Constructs [EntityGroupByQuery] for building the group by mobile entity exceptions.
 */
internal class MobileEntityHandledExceptionsConfigGroupByQueryObject(private val moshi: Moshi) :
    () -> EntityGroupByQuery {

    override fun invoke(): EntityGroupByQuery {
        // Same group-by query as crashes, but over MobileHandledException instead of MobileCrash.
        return EntityGroupByQuery(moshi, "MobileHandledException")
    }
}
