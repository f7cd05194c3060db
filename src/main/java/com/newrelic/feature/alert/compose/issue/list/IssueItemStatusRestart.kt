/*
 * Holds one issue so its status composable can be invoked through a parameterless composable
 * lambda.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.runtime.Composable
import com.newrelic.domain.alert.model.Issue

/**
 * Re-runs IssueItemStatus with the captured issue.
 */
internal class IssueItemStatusRestart(val issue: Issue) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IssueItemStatus(issue)
    }
}
