/*
 * Builds a link-only share intent through the view model's share link provider. It uses the
 * current issue's name as the title.
 */
package com.newrelic.feature.alert.compose.issue.detail

class IssueDetailRouteShareIntent(
    private val viewModel: IssueDetailViewModel,
) {
    suspend operator fun invoke() =
        viewModel.shareLinkProvider.buildShareIntent {
            // Name and URL are read from issueState's current value inside the builder lambda.
            ShareContent(
                title = viewModel.issueState.value.issue.name,
                type = ContentType.LinkOnly(viewModel.issueState.value.issue.url),
            )
        }
}
