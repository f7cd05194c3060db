/*
 * Suspending callable that delegates straight to the view model's onAck.
 */
package com.newrelic.feature.alert.compose.issue.detail

class IssueDetailRouteOnAck(
    private val viewModel: IssueDetailViewModel,
) {
    suspend operator fun invoke() = viewModel.onAck()
}
