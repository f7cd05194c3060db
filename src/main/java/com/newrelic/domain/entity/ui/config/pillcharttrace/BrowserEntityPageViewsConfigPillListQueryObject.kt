/*
 * Builds the page views pill list query, choosing BrowserInteraction or PageView from spaEnabled
 * in the same way as the group-by query, and passes along the config's active sort options.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.BrowserPageViewsPillListQuery
import com.squareup.moshi.Moshi

class BrowserEntityPageViewsConfigPillListQueryObject(private val moshi: Moshi, private val config: BrowserPageViewsConfig) : () -> Any {
    override fun invoke(): Any {
        val selectEventName = if (config.spaEnabled) "BrowserInteraction" else "PageView"
        return BrowserPageViewsPillListQuery(moshi, selectEventName, config.activeSortOptions)
    }
}
