package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.squareup.moshi.Moshi
import app.query.ErrorCountPillQuery

/**
 * Constructs [ErrorCountPillQuery] for building the pillList for mobile entity crashes.
 */
internal class MobileEntityCrashesConfigPillListQueryObject(private val moshi: Moshi) :
    () -> ErrorCountPillQuery {

    override fun invoke(): ErrorCountPillQuery {
        // Crashes pass 1 here and in their traces query; handled exceptions pass 2.
        return ErrorCountPillQuery(moshi, 1)
    }
}
