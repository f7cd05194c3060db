package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.runtime.Composable
import com.newrelic.domain.alert.model.Issue

/**
 * Re-runs IssueItem with the captured issue and handler.
 */
internal class IssueItemRestart(val issue: Issue, val onIssueClick: (Issue) -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IssueItem(issue, onIssueClick)
    }
}
