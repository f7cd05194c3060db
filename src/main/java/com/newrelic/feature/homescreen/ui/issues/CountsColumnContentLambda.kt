/*
 * Captures the arguments for CountsColumn so that invoke can call it again during recomposition.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.issue.IssueWidgetData

/**
 * Re-invokes [CountsColumn] with the captured arguments when the scope recomposes.
 */
internal class CountsColumnContentLambda(
    private val modifier: GlanceModifier,
    private val issueData: IssueWidgetData,
    private val color: Long,
    private val showLabel: Boolean,
) {
    @Composable
    operator fun invoke() {
        // These are passed by position in CountsColumn's order, which differs from this class's
        // constructor order.
        CountsColumn(modifier, issueData, color, showLabel)
    }
}
