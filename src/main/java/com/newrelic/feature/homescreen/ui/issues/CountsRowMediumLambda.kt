/*
 * Stacks the medium-severity entry vertically inside a column: the icon, a gap, the medium count
 * on one line, and the localized label only when showLabel is true.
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
 * Column content for the medium entry of CountsRow.
 */
internal class CountsRowMediumLambda(
    private val color: Long,
    private val issueData: IssueWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        CountsImage(color, "medium")
        // This subtracts 4.dp from sizeToDp(color), so a value of 12.dp leaves an 8.dp spacer
        // above the count.
        Spacer(modifier = GlanceModifier.height(sizeToDp(color) - 4.dp))
        Text(
            text = issueData.mediumCount.toString(),
            style = countsTextStyle(color),
            maxLines = 1,
        )
        // The label is optional; leaving it out ends the entry at the count text.
        if (showLabel) {
            Text(
                text = stringResource(R.string.medium_issues_label),
                style = secondaryTextStyle(color),
                maxLines = 1,
            )
        }
    }
}
