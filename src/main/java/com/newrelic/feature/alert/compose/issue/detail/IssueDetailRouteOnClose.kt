/*
 * Suspending callable that delegates straight to the view model's onClose.
 */
package com.newrelic.feature.alert.compose.issue.detail

class IssueDetailRouteOnClose(
    private val viewModel: IssueDetailViewModel,
) {
    suspend operator fun invoke() = viewModel.onClose()
}
