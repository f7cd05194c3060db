/*
 * Chooses the initial group-by for browser page views from the config's spaEnabled flag, which is
 * read on each invoke: browserInteractionName when the flag is true, browserTransactionName when
 * it is false.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.quabedor.response.KeySetResult
import com.newrelic.domain.entity.ui.provider.GroupBy

class BrowserEntityPageViewsConfigDefaultGroupBy(private val pageViewsConfig: BrowserPageViewsConfig) : () -> Any {
    override fun invoke(): Any {
        return if (pageViewsConfig.spaEnabled) {
            // The same attribute name feeds both the label, through camelCaseToLabel, and the key
            // set result stored under the default key.
            GroupBy("browserInteractionName".camelCaseToLabel(), KeySetResult("default", "browserInteractionName"))
        } else {
            GroupBy("browserTransactionName".camelCaseToLabel(), KeySetResult("default", "browserTransactionName"))
        }
    }
}
