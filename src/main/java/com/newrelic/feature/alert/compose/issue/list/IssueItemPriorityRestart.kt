/*
 * Holds one issue so its priority composable can be invoked through a parameterless composable
 * lambda.
 */
package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.runtime.Composable
import com.newrelic.domain.alert.model.Issue

/**
 * Re-runs IssueItemPriority with the captured issue.
 */
internal class IssueItemPriorityRestart(val issue: Issue) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IssueItemPriority(issue)
    }
}
