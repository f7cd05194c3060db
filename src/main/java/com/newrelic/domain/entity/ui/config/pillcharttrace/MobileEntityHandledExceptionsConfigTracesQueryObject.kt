package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.squareup.moshi.Moshi
import app.query.EntityIssuesListQuery

/**
 * Constructs [EntityIssuesListQuery] for building the trace list for mobile entity exceptions.
 */
internal class MobileEntityHandledExceptionsConfigTracesQueryObject(private val moshi: Moshi) :
    () -> EntityIssuesListQuery {

    override fun invoke(): EntityIssuesListQuery {
        // The 2 matches the handled-exceptions pill list query; crashes pass 1, HTTP errors 3.
        return EntityIssuesListQuery(moshi, 2)
    }
}
