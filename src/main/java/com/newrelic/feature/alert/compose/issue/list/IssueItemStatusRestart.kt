package com.newrelic.feature.alert.compose.issue.list

import androidx.compose.runtime.Composer
import com.newrelic.domain.alert.model.Issue
import kotlin.jvm.functions.Function2

/**
 * Re-runs IssueItemStatus with the captured issue; composer and changed go unused.
 */
internal class IssueItemStatusRestart(val issue: Issue) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        IssueItemStatus(issue)
    }
}
