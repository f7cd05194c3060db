/*
 * Builds the body of a column as three full-width rows in a fixed order: critical, then high, then
 * medium, with a spacer between each pair. Every row has the same layout: the severity icon, a
 * fixed 10.dp gap, the count in a box twice the icon size and, when showLabel is true, a weighted
 * spacer followed by the localized label. All sizes and text styles come from color through
 * imageSize, sizeToDp, countsTextStyle and secondaryTextStyle, so a different color value also
 * changes the spacing, not just the look.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import com.newrelic.domain.homescreen.issue.IssueWidgetData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.stringResource

/**
 * Column content of [CountsColumn]: one row per severity (critical, high, medium),
 * each with its icon, count and, if [showLabel] is set, a trailing label.
 */
internal class CountsColumnLambda(
    private val color: Long,
    private val issueData: IssueWidgetData,
    private val showLabel: Boolean,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        androidx.glance.layout.Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CountsImage(color, "critical")
            androidx.glance.layout.Spacer(GlanceModifier.width(10.dp))
            // The width is imageSize(color) * 2, so if imageSize gives 16.dp the count gets 32.dp.
            // This fixed box keeps the counts of all three rows lined up, and maxLines = 1 stops a
            // long count from wrapping.
            Text(
                modifier = GlanceModifier.width(imageSize(color) * 2),
                text = issueData.criticalCount.toString(),
                style = countsTextStyle(color),
                maxLines = 1,
            )
            if (showLabel) {
                // defaultWeight makes this spacer take up the row's leftover width, which pushes
                // the label to the right edge. Without showLabel the row ends right after the
                // count.
                androidx.glance.layout.Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = stringResource(R.string.critical_issues_label),
                    style = secondaryTextStyle(color),
                    maxLines = 1,
                )
            }
        }
        // The gap between rows is sizeToDp(color), the same value used before the medium row, so
        // the spacing stays even.
        androidx.glance.layout.Spacer(GlanceModifier.height(sizeToDp(color)))
        androidx.glance.layout.Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This row has the same layout as the critical row; only the icon key, the count and
            // the label differ. Any layout change must be made in all three rows to keep them
            // aligned.
            CountsImage(color, "high")
            androidx.glance.layout.Spacer(GlanceModifier.width(10.dp))
            Text(
                modifier = GlanceModifier.width(imageSize(color) * 2),
                text = issueData.highCount.toString(),
                style = countsTextStyle(color),
                maxLines = 1,
            )
            if (showLabel) {
                androidx.glance.layout.Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = stringResource(R.string.high_issues_label),
                    style = secondaryTextStyle(color),
                    maxLines = 1,
                )
            }
        }
        androidx.glance.layout.Spacer(GlanceModifier.height(sizeToDp(color)))
        androidx.glance.layout.Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CountsImage(color, "medium")
            androidx.glance.layout.Spacer(GlanceModifier.width(10.dp))
            Text(
                modifier = GlanceModifier.width(imageSize(color) * 2),
                text = issueData.mediumCount.toString(),
                style = countsTextStyle(color),
                maxLines = 1,
            )
            if (showLabel) {
                androidx.glance.layout.Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = stringResource(R.string.medium_issues_label),
                    style = secondaryTextStyle(color),
                    maxLines = 1,
                )
            }
        }
    }
}
