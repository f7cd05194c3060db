/*
 * Each invoke builds a group-by query over JavaScriptError events and passes both of its arguments
 * by name.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

class BrowserEntityJSErrorsConfigGroupByQueryObject(private val moshi: Moshi) : () -> Any {
    override fun invoke(): Any = EntityGroupByQuery(moshi = moshi, eventName = "JavaScriptError")
}
