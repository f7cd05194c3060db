/*
 * Each invoke builds an Ajax pill list query from the Moshi instance and the config's sort
 * options, read at call time.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.data.entity.query.BrowserAjaxPillListQuery
import com.squareup.moshi.Moshi

class BrowserEntityAjaxConfigPillListQueryObject(private val moshi: Moshi, private val config: BrowserAjaxConfig) : () -> Any {
    override fun invoke(): Any = BrowserAjaxPillListQuery(moshi, config.sortByOptions)
}
