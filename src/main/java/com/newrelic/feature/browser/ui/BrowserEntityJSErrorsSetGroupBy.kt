/*
 * Adapts setGroupBy on the JS errors view model into a (GroupBy) -> Unit callback, passing the
 * chosen grouping through unchanged.
 */
package com.newrelic.feature.browser.ui

import com.newrelic.domain.entity.ui.provider.GroupBy

internal class BrowserEntityJSErrorsSetGroupBy(
    private val viewModel: BrowserEntityJSErrorsViewModel
) : (GroupBy) -> Unit {
    override fun invoke(p1: GroupBy): Unit = viewModel.setGroupBy(p1)
}
