/*
 * Stacks the high-severity entry vertically inside a column: the icon, a gap, the high count on
 * one line, and the localized label only when showLabel is true.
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
 * Column content for the high entry of CountsRow.
 */
internal class CountsRowHighLambda(
    private val color: Long,
    private val issueData: IssueWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        CountsImage(color, "high")
        // The gap is sizeToDp(color) minus 4.dp; for example, 12.dp from sizeToDp gives an 8.dp
        // spacer.
        Spacer(modifier = GlanceModifier.height(sizeToDp(color) - 4.dp))
        Text(
            text = issueData.highCount.toString(),
            style = countsTextStyle(color),
            maxLines = 1,
        )
        // When showLabel is false nothing follows the count, so this entry is one line shorter.
        if (showLabel) {
            Text(
                text = stringResource(R.string.high_issues_label),
                style = secondaryTextStyle(color),
                maxLines = 1,
            )
        }
    }
}
