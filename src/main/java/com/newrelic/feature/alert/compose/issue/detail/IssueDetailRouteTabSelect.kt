/*
 * Tab-click handler that records the chosen index as the selected tab.
 */
package com.newrelic.feature.alert.compose.issue.detail

import app.tabs.TabState

class IssueDetailRouteTabSelect(
    private val viewModel: IssueDetailViewModel,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // A new TabState is assigned, keeping the titles and changing only the index, so observers
        // of the state see the change.
        viewModel.tabTitlesState.value =
            TabState(viewModel.tabTitlesState.value.titles, it)
    }
}
