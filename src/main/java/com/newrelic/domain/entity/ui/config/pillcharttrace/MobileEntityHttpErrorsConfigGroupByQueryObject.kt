package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

/**
 * Constructs [EntityGroupByQuery] for building the group by mobile entity http errors.
 */
internal class MobileEntityHttpErrorsConfigGroupByQueryObject(private val moshi: Moshi) :
    () -> EntityGroupByQuery {

    override fun invoke(): EntityGroupByQuery {
        // Grouped over MobileRequestError, whereas the HTTP requests variant uses MobileRequest.
        return EntityGroupByQuery(moshi, "MobileRequestError")
    }
}
