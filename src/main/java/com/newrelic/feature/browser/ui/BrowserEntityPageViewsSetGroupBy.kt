/*
 * Callable that hands each GroupBy value to the page views view model's setGroupBy, so the call
 * can be passed where a Function1 is expected.
 */
package com.newrelic.feature.browser.ui

import com.newrelic.domain.entity.ui.provider.GroupBy

internal class BrowserEntityPageViewsSetGroupBy(
    private val viewModel: BrowserEntityPageViewsViewModel
) : Function1<GroupBy, Unit> {
    override fun invoke(groupBy: GroupBy) {
        viewModel.setGroupBy(groupBy)
    }
}
