package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.squareup.moshi.Moshi
import app.query.ErrorCountPillQuery

/**
 * Constructs [ErrorCountPillQuery] for building the pill list for mobile entity exceptions.
 */
internal class MobileEntityHandledExceptionsConfigPillListQueryObject(private val moshi: Moshi) :
    () -> ErrorCountPillQuery {

    override fun invoke(): ErrorCountPillQuery {
        // Handled exceptions pass 2, matching their traces query; crashes pass 1.
        return ErrorCountPillQuery(moshi, 2)
    }
}
