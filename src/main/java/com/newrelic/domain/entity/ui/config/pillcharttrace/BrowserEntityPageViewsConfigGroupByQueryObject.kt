/*
 * Builds a group-by query whose event is BrowserInteraction when the config's spaEnabled flag is
 * set and PageView otherwise, with the flag read afresh on each invoke.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.EntityGroupByQuery
import com.squareup.moshi.Moshi

class BrowserEntityPageViewsConfigGroupByQueryObject(private val moshi: Moshi, private val config: BrowserPageViewsConfig) : () -> Any {
    override fun invoke(): Any {
        val selectEventName = if (config.spaEnabled) "BrowserInteraction" else "PageView"
        return EntityGroupByQuery(moshi, selectEventName)
    }
}
