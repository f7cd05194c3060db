/*
 * Suspending callable that delegates straight to the view model's onUnAck.
 */
package com.newrelic.feature.alert.compose.issue.detail

class IssueDetailRouteOnUnAck(
    private val viewModel: IssueDetailViewModel,
) {
    suspend operator fun invoke() = viewModel.onUnAck()
}
