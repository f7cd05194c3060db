/*
 * Each invoke returns an ErrorCountPillQuery built from the Moshi instance with a fixed second
 * argument of 0.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import app.query.ErrorCountPillQuery
import com.squareup.moshi.Moshi

class BrowserEntityJSErrorsConfigPillListQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = ErrorCountPillQuery(moshi, 0)
}
