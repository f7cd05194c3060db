package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.runtime.Composer
import com.newrelic.domain.alert.model.Issue
import kotlin.jvm.functions.Function2

/**
 * Re-runs IssueItem with the captured issue and handler; composer and changed go unused.
 */
internal class IssueItemRestart(val issue: Issue, val onIssueClick: (Issue) -> Unit) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        IssueItem(issue, onIssueClick)
    }
}
