/*
 * Renders a Glance home-screen widget that shows counts of active issues and lays them out
 * according to the widget's current size. IssueWidgetScreen maps the UI state to one of three
 * views: an error view, a loading view, or Content. Content wraps the whole widget in a tap action
 * that starts LoginActivity. It then picks ResponsiveRow or ResponsiveColumn, and each of these
 * stacks an optional TitleRow, a TimeRow and a CountsRow of critical, high and medium counts.
 * Every spacing and font size comes from the DpSize through toDp and textFontSize. These compare
 * the size by exact equality against the ResponsiveWidget constants, so a size that matches none
 * of them falls to each function's default branch.
 */
package com.newrelic.feature.homescreen.ui.issues

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.newrelic.core.link.DeepLinks
import com.newrelic.domain.homescreen.issue.IssueWidgetData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.HomeScreenTheme
import com.newrelic.feature.homescreen.ui.Error
import com.newrelic.feature.homescreen.ui.Loading
import com.newrelic.feature.login.LoginActivity
import app.widget3.ResponsiveWidget
import app.widget3.WidgetActions.buildActionParameters
import app.widget3.WidgetActions.createActivityOptionsBundle
import format.TimeFormatter
import theme2.ColorTokens

/**
 * Chooses the outer layout and whether a title appears. The title shows only when both numbers of
 * the size are at least 120. ResponsiveRow is used for every size whose second number is 40, for
 * 240x120, and for all four 360 sizes. Every other size uses ResponsiveColumn. For example,
 * 240x120 becomes a titled ResponsiveRow, while 120x240 becomes a titled ResponsiveColumn.
 */
@Composable
fun Content(modifier: GlanceModifier, size: DpSize, data: IssueWidgetData) {
    // The match is by equality against the constants. A DpSize that equals none of them reaches
    // the else branch and renders as a ResponsiveColumn without a title.
    when (size) {
        ResponsiveWidget.SIZE_40x40 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_40x120 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_40x240 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_40x360 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_120x40 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_120x120 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_120x240 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_120x360 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_240x40 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_240x120 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        // From 240x240 upward the 240 sizes switch to ResponsiveColumn. The 360 sizes stay on
        // ResponsiveRow at every height.
        ResponsiveWidget.SIZE_240x240 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_240x360 -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_360x40 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )

        ResponsiveWidget.SIZE_360x120 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_360x240 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        ResponsiveWidget.SIZE_360x360 -> ResponsiveRow(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = true
        )

        else -> ResponsiveColumn(
            modifier = modifier,
            data = data,
            size = size,
            showTitle = false
        )
    }
}

/**
 * Stacks the optional title, then the time, then the counts, all aligned to the top-left. The
 * counts here always show their legend. Content never sends 360x120 to this function, so CountsRow
 * uses the short labels "Crit", "Hi" and "Med".
 */
@Composable
fun ResponsiveColumn(
    modifier: GlanceModifier,
    data: IssueWidgetData,
    size: DpSize,
    showTitle: Boolean
) {
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null accountName becomes an empty subtitle through orEmpty. Some TitleRow branches
        // emit a trailing 2dp spacer, which lands in this Column between the title and TimeRow.
        if (showTitle) {
            TitleRow(
                subtitle = data.accountName.orEmpty(),
                size = size
            )
        }

        TimeRow(
            timestamp = data.updatedAtMillis,
            timeAgo = data.nrqlTimeString,
            size = size
        )

        // maxHeightModifier makes this Box take whatever height the Column has left after the
        // title and time rows. It needs the Column's scope, which is why it is called inside this
        // lambda.
        Box(modifier = maxHeightModifier()) {
            CountsRow(
                modifier = GlanceModifier,
                data = data,
                size = size,
                showLegend = true
            )
        }
    }
}

/**
 * Lists the three severities vertically. Each circle icon sits above a row holding its count and,
 * when showLegend is set, the full label. 2dp vertical spacers separate the three groups.
 */
@Composable
fun CountsColumn(
    modifier: GlanceModifier,
    data: IssueWidgetData,
    size: DpSize,
    showLegend: Boolean
) {
    Column(
        modifier = GlanceModifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        CountsImage(
            severity = "critical",
            size = size
        )

        Row {
            Text(
                text = data.criticalCount.toString(),
                style = countsTextStyle(size = size)
            )

            // This 2dp gap after the count is emitted even when the legend is hidden, so the row
            // width does not depend only on the count text.
            Spacer(modifier = GlanceModifier.width(2.dp))

            if (showLegend) {
                Text(
                    text = "Critical",
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        Spacer(modifier = GlanceModifier.height(2.dp))

        CountsImage(
            severity = "high",
            size = size
        )

        Row {
            Text(
                text = data.highCount.toString(),
                style = countsTextStyle(size = size)
            )

            Spacer(modifier = GlanceModifier.width(2.dp))

            if (showLegend) {
                Text(
                    text = "High",
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        Spacer(modifier = GlanceModifier.height(2.dp))

        CountsImage(
            severity = "medium",
            size = size
        )

        Row {
            Text(
                text = data.mediumCount.toString(),
                style = countsTextStyle(size = size)
            )

            Spacer(modifier = GlanceModifier.width(2.dp))

            if (showLegend) {
                Text(
                    text = "Medium",
                    style = secondaryTextStyle(size = size)
                )
            }
        }
    }
}

/**
 * Stacks the title and time in a Column like ResponsiveColumn does, but picks how the counts are
 * placed from the size.
 */
@Composable
fun ResponsiveRow(
    modifier: GlanceModifier,
    data: IssueWidgetData,
    size: DpSize,
    showTitle: Boolean
) {
    Column(modifier = modifier) {
        if (showTitle) {
            TitleRow(
                subtitle = data.accountName.orEmpty(),
                size = size
            )
        }

        TimeRow(
            timestamp = data.updatedAtMillis,
            timeAgo = data.nrqlTimeString,
            size = size
        )

        // For 240x120 and 360x120 the counts follow a 6dp gap at their natural height, and only
        // 360x120 shows labels. For every other size the counts go in a Box that takes the
        // remaining height, without a legend.
        when (size) {
            ResponsiveWidget.SIZE_240x120 -> {
                Spacer(GlanceModifier.height(6.dp))

                CountsRow(
                    modifier = GlanceModifier,
                    data = data,
                    size = size,
                    showLegend = false
                )
            }

            ResponsiveWidget.SIZE_360x120 -> {
                Spacer(GlanceModifier.height(6.dp))

                CountsRow(
                    modifier = GlanceModifier,
                    data = data,
                    size = size,
                    showLegend = true
                )
            }

            else -> Box(modifier = maxHeightModifier()) {
                CountsRow(
                    modifier = GlanceModifier,
                    data = data,
                    size = size,
                    showLegend = false
                )
            }
        }
    }
}

/**
 * Places three icon and count groups in one row, centered vertically. Within each group there is
 * 4dp between icon and count and 2dp after the count. After that comes either the label plus 10dp,
 * or 14dp when the legend is hidden. Without a legend, for example, the space from one count to
 * the next icon is 2 + 14 = 16dp.
 */
@Composable
fun CountsRow(
    modifier: GlanceModifier,
    data: IssueWidgetData,
    size: DpSize,
    showLegend: Boolean
) {
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.Start
    ) {
        CountsImage(
            severity = "critical",
            size = size
        )

        Spacer(modifier = GlanceModifier.width(4.dp))

        Text(
            text = data.criticalCount.toString(),
            style = countsTextStyle(size = size)
        )

        Spacer(modifier = GlanceModifier.width(2.dp))

        if (showLegend) {
            Text(
                text = if (size == ResponsiveWidget.SIZE_360x120) "Critical" else "Crit",
                style = secondaryTextStyle(size = size)
            )

            Spacer(modifier = GlanceModifier.width(10.dp))
        } else {
            Spacer(modifier = GlanceModifier.width(14.dp))
        }

        CountsImage(
            severity = "high",
            size = size
        )

        Spacer(modifier = GlanceModifier.width(4.dp))

        Text(
            text = data.highCount.toString(),
            style = countsTextStyle(size = size)
        )

        Spacer(modifier = GlanceModifier.width(2.dp))

        if (showLegend) {
            Text(
                text = if (size == ResponsiveWidget.SIZE_360x120) "High" else "Hi",
                style = secondaryTextStyle(size = size)
            )

            Spacer(modifier = GlanceModifier.width(10.dp))
        } else {
            Spacer(modifier = GlanceModifier.width(14.dp))
        }

        CountsImage(
            severity = "medium",
            size = size
        )

        Spacer(modifier = GlanceModifier.width(4.dp))

        Text(
            text = data.mediumCount.toString(),
            style = countsTextStyle(size = size)
        )

        Spacer(modifier = GlanceModifier.width(2.dp))

        // The medium group has no spacer after its label, so the row ends either at this label or
        // at the 2dp spacer after the count.
        if (showLegend) {
            Text(
                text = if (size == ResponsiveWidget.SIZE_360x120) "Medium" else "Med",
                style = secondaryTextStyle(size = size)
            )
        }
    }
}

/**
 * Writes the bold heading "Active Issues" in title style and, for most sizes, the subtitle in
 * secondary style. The subtitle sits beside the heading in a Row for the sizes whose second number
 * is 40 and for 240x120 and 360x120. For the other sizes it sits below the heading in a Column.
 * The subtitle's line cap grows with the size: 2 lines at 120x240, 240x240, 360x240 and 360x360, 3
 * lines at 120x360 and 240x360, and 1 line elsewhere. There is no else branch, so a size that
 * matches no constant draws no title.
 */
@Composable
fun TitleRow(
    subtitle: String,
    size: DpSize
) {
    when (size) {
        // 40x40 and 40x120 show only the heading, with no subtitle and no maxLines limit.
        ResponsiveWidget.SIZE_40x40 -> Text(
            text = "Active Issues",
            style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
        )

        ResponsiveWidget.SIZE_40x120 -> Text(
            text = "Active Issues",
            style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
        )

        // 40x240 splits the heading into two single-line texts and omits the subtitle.
        ResponsiveWidget.SIZE_40x240 -> {
            Column {
                Text(
                    text = "Active",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = "Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )
            }
        }

        ResponsiveWidget.SIZE_40x360 -> {
            Column {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_120x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_120x120 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }

            // This spacer is outside the Column. A composable's children are emitted into the
            // caller's layout, so it adds 2dp to the parent Column between the title and the time
            // row. The same happens at 240x40, 240x120, 360x40 and 360x120.
            Spacer(modifier = GlanceModifier.height(2.dp))
        }

        ResponsiveWidget.SIZE_120x240 -> {
            Column {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 2,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_120x360 -> {
            Column {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 3,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_240x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }

            Spacer(modifier = GlanceModifier.height(2.dp))
        }

        ResponsiveWidget.SIZE_240x120 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }

            Spacer(modifier = GlanceModifier.height(2.dp))
        }

        ResponsiveWidget.SIZE_240x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 2,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_240x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 3,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_360x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }

            Spacer(modifier = GlanceModifier.height(2.dp))
        }

        ResponsiveWidget.SIZE_360x120 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }

            Spacer(modifier = GlanceModifier.height(2.dp))
        }

        ResponsiveWidget.SIZE_360x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                Spacer(modifier = GlanceModifier.height(2.dp))

                Text(
                    text = subtitle,
                    maxLines = 2,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_360x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = "Active Issues",
                    maxLines = 1,
                    style = titleTextStyle(size = size).copy(fontWeight = FontWeight.Bold)
                )

                // 360x360 uses a 4dp gap between heading and subtitle, where every other stacked
                // branch uses 2dp.
                Spacer(modifier = GlanceModifier.height(4.dp))

                Text(
                    text = subtitle,
                    maxLines = 2,
                    style = secondaryTextStyle(size = size)
                )
            }
        }
    }
}

/**
 * Shows when the data was last updated. It combines a clock time, produced by TimeFormatter.format
 * from the timestamp and a pattern string, with the timeAgo text, which is displayed as passed in.
 * Depending on the size it adds a label of "As of", "Updated" or "Last updated". There is no else
 * branch, so a size that matches no constant draws nothing here.
 */
@Composable
fun TimeRow(
    timestamp: Long,
    timeAgo: String,
    size: DpSize
) {
    when (size) {
        // 40x40 shows only the formatted clock time, in the larger title style rather than the
        // secondary style.
        ResponsiveWidget.SIZE_40x40 -> {
            Text(
                text = TimeFormatter.format(timestamp, "h:mm a"),
                style = titleTextStyle(size = size)
            )
        }

        // 40x120 prefixes "As of" to the clock time with no maxLines limit. The 120x40 and 120x120
        // branches use the same text but cap it at one line.
        ResponsiveWidget.SIZE_40x120 -> {
            Text(
                text = "As of ${TimeFormatter.format(timestamp, "h:mm a")}",
                style = secondaryTextStyle(size = size)
            )
        }

        ResponsiveWidget.SIZE_40x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                // The timeAgo text may wrap over up to five lines here, because this size offers
                // little width but more height.
                Text(
                    text = timeAgo,
                    maxLines = 5,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_40x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                Text(
                    text = timeAgo,
                    maxLines = 5,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_120x40 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of ${TimeFormatter.format(timestamp, "h:mm a")}",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_120x120 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of ${TimeFormatter.format(timestamp, "h:mm a")}",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        // 120x240 and 120x360 put the clock time first in title style. The label and timeAgo
        // follow in smallTextStyle, which is 12sp for both because their base dimension is 16dp
        // and small text subtracts 4.
        ResponsiveWidget.SIZE_120x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    maxLines = 1,
                    style = titleTextStyle(size)
                )

                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = smallTextStyle(size)
                )

                Text(
                    text = timeAgo,
                    maxLines = 1,
                    style = smallTextStyle(size)
                )
            }
        }

        ResponsiveWidget.SIZE_120x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    maxLines = 1,
                    style = titleTextStyle(size)
                )

                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = smallTextStyle(size)
                )

                Text(
                    text = timeAgo,
                    maxLines = 1,
                    style = smallTextStyle(size)
                )
            }
        }

        // The sizes whose second number is 40 put the label and timeAgo on a single line, 4dp
        // apart, and show no clock time.
        ResponsiveWidget.SIZE_240x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = timeAgo,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_240x120 -> {
            // This 6dp spacer goes into the caller's Column above the row. At 240x120 the title's
            // trailing 2dp spacer comes first, so 8dp separates the title from the time.
            // ResponsiveRow then adds another 6dp before the counts.
            Spacer(modifier = GlanceModifier.height(6.dp))

            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = timeAgo,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_240x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                Text(
                    text = timeAgo,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_240x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                // 240x360 adds an 8dp gap and lets timeAgo take two lines, where 240x240 keeps
                // both texts tight on one line each.
                Spacer(modifier = GlanceModifier.height(8.dp))

                Text(
                    text = timeAgo,
                    maxLines = 2,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_360x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                Spacer(modifier = GlanceModifier.width(4.dp))

                Text(
                    text = timeAgo,
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_360x120 -> {
            Spacer(modifier = GlanceModifier.height(6.dp))

            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Updated",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )

                Spacer(modifier = GlanceModifier.width(2.dp))

                // 360x120 appends the clock time, formatted with an hour-only pattern, to timeAgo
                // after a comma and a space. It uses a narrower 2dp gap after the label than the
                // other rows.
                Text(
                    text = "$timeAgo, ${TimeFormatter.format(timestamp, "h a")}",
                    maxLines = 1,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        // 360x240 and 360x360 reverse the order used at 120x240. The small label comes first, the
        // clock time follows in title style, then an 8dp gap and timeAgo in up to three lines. At
        // 360x360 this gives a 16sp label, a 20sp clock time and an 18sp timeAgo.
        ResponsiveWidget.SIZE_360x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = smallTextStyle(size)
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    maxLines = 1,
                    style = titleTextStyle(size)
                )

                Spacer(modifier = GlanceModifier.height(8.dp))

                Text(
                    text = timeAgo,
                    maxLines = 3,
                    style = secondaryTextStyle(size = size)
                )
            }
        }

        ResponsiveWidget.SIZE_360x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "Last updated",
                    maxLines = 1,
                    style = smallTextStyle(size)
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    maxLines = 1,
                    style = titleTextStyle(size)
                )

                Spacer(modifier = GlanceModifier.height(8.dp))

                Text(
                    text = timeAgo,
                    maxLines = 3,
                    style = secondaryTextStyle(size = size)
                )
            }
        }
    }
}

/**
 * defaultWeight exists only in ColumnScope, hence the receiver, so the caller must be inside a
 * Column. The weight makes the child share the height left over after the Column's unweighted
 * children, and fillMaxHeight stretches it to fill that share.
 */
@Composable
fun ColumnScope.maxHeightModifier(): GlanceModifier = GlanceModifier.fillMaxHeight().defaultWeight()

/**
 * The counts' font size is the base dimension plus 1, with the dp number reused as an sp number.
 * For example, 120x120 has a base of 14dp, giving 15sp, and 360x360 has 20dp, giving 21sp.
 */
@Composable
fun countsTextStyle(size: DpSize) = TextStyle(
    color = HomeScreenTheme.colors.textColorPrimaryWidget,
    fontSize = (1.dp + size.toDp()).value.sp,
    fontWeight = FontWeight.Medium
)

/**
 * Draws the circle drawable tinted with the severity's color, at the size given by
 * countsImageSize. The severity string also serves as the content description, so screen readers
 * hear the raw lowercase key. At 240x360, for example, the icon is 18 + 8 = 26dp.
 */
@Composable
fun CountsImage(
    severity: String,
    size: DpSize
) {
    Image(
        provider = ImageProvider(R.drawable.circle),
        contentDescription = severity,
        modifier = GlanceModifier.size(size = size.countsImageSize()),
        colorFilter = ColorFilter.tint(colorProvider = ColorProvider(severity.severityColor()))
    )
}

/**
 * Both this function and titleTextColor return the same theme color. Title text and secondary text
 * therefore differ only in size and weight.
 */
@Composable
fun secondaryTextColor(): ColorProvider = HomeScreenTheme.colors.textColorPrimaryWidget

@Composable
private fun titleTextColor(): ColorProvider = HomeScreenTheme.colors.textColorPrimaryWidget

/**
 * The font size is textFontSize plus 2sp. 360x120 gives 14 + 2 = 16sp, and 40x40 gives 8 + 2 =
 * 10sp. TitleRow copies this style with a bold weight, while TimeRow uses it unchanged for the
 * clock time.
 */
@Composable
fun titleTextStyle(size: DpSize) = TextStyle(
    color = titleTextColor(),
    fontSize = (2.sp.value + size.textFontSize().value).sp,
    fontWeight = FontWeight.Medium
)

/**
 * Uses textFontSize directly at normal weight. Most labels, subtitles and timeAgo texts use this
 * style.
 */
@Composable
fun secondaryTextStyle(size: DpSize) = TextStyle(
    color = secondaryTextColor(),
    fontSize = size.textFontSize(),
    fontWeight = FontWeight.Normal
)

/**
 * The font size is the base dimension minus 4dp, reused as sp. 360x240 gives 18 − 4 = 14sp. A size
 * whose base is 10dp would get 6sp, but this style is called only at 120x240, 120x360, 360x240 and
 * 360x360, which give 12, 12, 14 and 16sp.
 */
@Composable
fun smallTextStyle(size: DpSize) = TextStyle(
    color = secondaryTextColor(),
    fontSize = (size.toDp() - 4.dp).value.sp,
    fontWeight = FontWeight.Normal
)

@Composable
fun IssueWidgetScreen(state: IssueWidgetUiState) {
    // LocalSize supplies the size that Glance is composing for. It is passed down unchanged, and
    // every size branch in this file keys off it.
    val size = LocalSize.current

    // Error and Loading delegate to shared composables. Any other state hits the empty else branch
    // and draws nothing. For ShowData, the clickable modifier is applied before fillMaxSize, so
    // the tap area covers the whole widget. The tap starts LoginActivity with parameters from
    // buildActionParameters: the alert-tab deep link as a string, the user and account ids
    // converted to strings, the staging flag and the region code, together with the bundle from
    // createActivityOptionsBundle.
    when (state) {
        is IssueWidgetUiState.Error -> Error(state.message)

        is IssueWidgetUiState.Loading -> Loading()

        is IssueWidgetUiState.ShowData -> Content(
            modifier = GlanceModifier
                .clickable(
                    onClick = actionStartActivity(
                        LoginActivity::class.java,
                        buildActionParameters(
                            Uri.parse(DeepLinks.alertTabLink).toString(),
                            state.data.userId.toString(),
                            state.data.accountId.toString(),
                            state.data.isStaging,
                            state.data.accountRegionCode
                        ),
                        createActivityOptionsBundle()
                    )
                ).fillMaxSize(),
            size = size,
            data = state.data
        )

        else -> {}
    }
}

// Base dimension of the counts text and icons for each widget size.
fun DpSize.toDp(): Dp = when (this) {
    // Base sizes run from 10dp at 40x40 and 40x120 up to 20dp at 360x360, and unmatched sizes get
    // 16dp. Other values derive from this one: icons are the base plus 8dp, counts text is the
    // base plus 1 in sp, and small text is the base minus 4 in sp.
    ResponsiveWidget.SIZE_40x40, ResponsiveWidget.SIZE_40x120 -> 10.dp

    ResponsiveWidget.SIZE_40x240 -> 12.dp

    ResponsiveWidget.SIZE_40x360 -> 16.dp

    ResponsiveWidget.SIZE_120x40, ResponsiveWidget.SIZE_120x120 -> 14.dp

    ResponsiveWidget.SIZE_120x240 -> 16.dp

    ResponsiveWidget.SIZE_120x360 -> 16.dp

    ResponsiveWidget.SIZE_240x40 -> 14.dp

    ResponsiveWidget.SIZE_240x120 -> 16.dp

    ResponsiveWidget.SIZE_240x240 -> 16.dp

    ResponsiveWidget.SIZE_240x360 -> 18.dp

    ResponsiveWidget.SIZE_360x40 -> 16.dp

    ResponsiveWidget.SIZE_360x120 -> 16.dp

    ResponsiveWidget.SIZE_360x240 -> 18.dp

    ResponsiveWidget.SIZE_360x360 -> 20.dp

    else -> 16.dp
}

/**
 * For example, 40x40 gives 10 + 8 = 18dp, 360x360 gives 28dp, and a size that matches no constant
 * gives 16 + 8 = 24dp.
 */
fun DpSize.countsImageSize(): Dp = toDp() + 8.dp

/**
 * Sets the font size for secondary text, and title text adds 2sp to it. The range is 8sp at 40x40
 * and 120x40 up to 18sp at 360x360, with 10sp for unmatched sizes. It does not follow toDp:
 * 120x240 and 240x240 share a 16dp base yet get 12sp and 16sp here.
 */
fun DpSize.textFontSize(): TextUnit = when (this) {
    ResponsiveWidget.SIZE_40x40 -> 8.sp
    ResponsiveWidget.SIZE_40x120, ResponsiveWidget.SIZE_40x240, ResponsiveWidget.SIZE_40x360 -> 10.sp
    ResponsiveWidget.SIZE_120x40 -> 8.sp
    ResponsiveWidget.SIZE_120x120 -> 10.sp
    ResponsiveWidget.SIZE_120x240, ResponsiveWidget.SIZE_120x360, ResponsiveWidget.SIZE_240x40,
    ResponsiveWidget.SIZE_240x120, ResponsiveWidget.SIZE_360x40 -> 12.sp
    ResponsiveWidget.SIZE_360x120 -> 14.sp
    ResponsiveWidget.SIZE_240x240, ResponsiveWidget.SIZE_240x360, ResponsiveWidget.SIZE_360x240 -> 16.sp
    ResponsiveWidget.SIZE_360x360 -> 18.sp
    else -> 10.sp
}

/**
 * The match is exact and case-sensitive, so "Critical" or any other unlisted string gets the
 * informational color. CountsImage callers in this file pass only the lowercase keys.
 */
fun String.severityColor(): Color = when (this) {
    "critical" -> ColorTokens.critical
    "high" -> ColorTokens.high
    "medium" -> ColorTokens.medium
    else -> ColorTokens.informational
}
