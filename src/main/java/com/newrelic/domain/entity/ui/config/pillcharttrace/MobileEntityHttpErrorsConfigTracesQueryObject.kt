package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.squareup.moshi.Moshi
import app.query.EntityIssuesListQuery

/**
 * Constructs [EntityIssuesListQuery] for building the trace list for mobile http errors.
 */
internal class MobileEntityHttpErrorsConfigTracesQueryObject(private val moshi: Moshi) :
    () -> EntityIssuesListQuery {

    override fun invoke(): EntityIssuesListQuery {
        // HTTP errors pass 3, after crashes (1) and handled exceptions (2); their pill list uses a
        // separate query type.
        return EntityIssuesListQuery(moshi, 3)
    }
}
