package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

/**
 * Constructs [EntityGroupByQuery] for building the group by mobile entity http requests.
 */
internal class MobileEntityHttpRequestsConfigGroupByQueryObject(private val moshi: Moshi) :
    () -> EntityGroupByQuery {

    override fun invoke(): EntityGroupByQuery {
        // Grouped over MobileRequest; the HTTP errors variant uses MobileRequestError instead.
        return EntityGroupByQuery(moshi, "MobileRequest")
    }
}
