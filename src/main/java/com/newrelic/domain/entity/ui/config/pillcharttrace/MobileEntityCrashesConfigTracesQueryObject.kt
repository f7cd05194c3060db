package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.squareup.moshi.Moshi
import app.query.EntityIssuesListQuery

/**
 * Constructs [EntityIssuesListQuery] for building the trace list for mobile entity crashes.
 */
internal class MobileEntityCrashesConfigTracesQueryObject(private val moshi: Moshi) :
    () -> EntityIssuesListQuery {

    override fun invoke(): EntityIssuesListQuery {
        // The 1 matches the crashes pill list query.
        return EntityIssuesListQuery(moshi, 1)
    }
}
