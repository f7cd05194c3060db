package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.issue.IssueWidgetData

/**
 * Re-invokes [Content] with the captured arguments when the scope recomposes.
 */
internal class ContentLambda(
    private val modifier: GlanceModifier,
    private val color: Long,
    private val issueData: IssueWidgetData,
) {
    /**
     * The arguments are fixed at construction, so changed issue data needs a new instance to
     * render.
     */
    @Composable
    operator fun invoke() {
        Content(modifier, color, issueData)
    }
}
