/*
 * Stacks the critical entry vertically inside a column: the icon, a gap, the critical count on one
 * line, and the localized label only when showLabel is true.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import com.newrelic.domain.homescreen.issue.IssueWidgetData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.stringResource

/**
 * Column content for the critical entry of CountsRow.
 */
internal class CountsRowCriticalLambda(
    private val color: Long,
    private val issueData: IssueWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        CountsImage(color, "critical")
        // The gap is sizeToDp(color) minus 4.dp, so if sizeToDp gives 12.dp the spacer is 8.dp.
        Spacer(modifier = GlanceModifier.height(sizeToDp(color) - 4.dp))
        Text(
            text = issueData.criticalCount.toString(),
            style = countsTextStyle(color),
            maxLines = 1,
        )
        // Without the label the entry ends at the count, so it is shorter than a labelled entry.
        if (showLabel) {
            Text(
                text = stringResource(R.string.critical_issues_label),
                style = secondaryTextStyle(color),
                maxLines = 1,
            )
        }
    }
}
