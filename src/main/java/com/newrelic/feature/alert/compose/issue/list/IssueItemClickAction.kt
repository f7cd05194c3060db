/*
 * Binds one issue to a click handler, giving a no-argument callback.
 */
package com.newrelic.feature.alert.compose.issue.list

import com.newrelic.domain.alert.model.Issue

internal class IssueItemClickAction(val issue: Issue, val onIssueClick: (Issue) -> Unit) : () -> Unit {
    override fun invoke() {
        onIssueClick(issue)
    }
}
