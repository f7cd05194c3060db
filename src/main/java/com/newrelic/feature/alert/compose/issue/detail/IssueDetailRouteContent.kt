/*
 * Captures a route's back action, view model, content and tab callback so the object can later be
 * called as a composable that forwards them to IssueDetailRoute unchanged.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.runtime.Composable

class IssueDetailRouteContent(val onBack: () -> Unit, private val viewModel: IssueDetailViewModel, private val content: @Composable () -> Unit, private val onTabSelect: (Int) -> Unit) {

    @Composable
    operator fun invoke() {
        IssueDetailRoute(onBack, viewModel, content, onTabSelect)
    }
}
