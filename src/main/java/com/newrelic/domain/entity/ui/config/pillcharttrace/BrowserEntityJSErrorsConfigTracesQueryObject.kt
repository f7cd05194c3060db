/*
 * Supplies the JavaScript errors list query, which needs only the injected Moshi instance, and
 * returns it as Any to the zero-argument caller.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.JavaScriptErrorsListQuery
import com.squareup.moshi.Moshi

/**
 * Each call builds a new query.
 */
class BrowserEntityJSErrorsConfigTracesQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = JavaScriptErrorsListQuery(moshi)
}
