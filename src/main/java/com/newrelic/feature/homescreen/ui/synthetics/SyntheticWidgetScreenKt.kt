/*
 * Renders a home-screen widget of synthetic monitoring counts and picks a layout from the widget's
 * current size. SyntheticWidgetScreen switches on the UI state: it shows an error, a loading view,
 * or, for data, a full-size modifier plus Content. Content matches the size against the SIZE_
 * constants and routes to ResponsiveColumn or ResponsiveRow. Each of those stacks a TitleRow above
 * CountsRow, then CountsColumn, then CountsColumnContent. The only thing passed down the chain is
 * that DpSize, and every size-keyed helper (sizeDp, textSizeSp, imageSizeDp and the text styles)
 * scales fonts and icons from it, so a size missing from a table takes that table's default.
 */
package com.newrelic.feature.homescreen.ui.synthetics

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
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.HomeScreenTheme
import com.newrelic.feature.homescreen.ui.Error
import com.newrelic.feature.homescreen.ui.Loading
import com.newrelic.feature.login.LoginActivity
import format.TimeFormatter
import theme2.ColorTokens
import app.widget3.WidgetActions
import app.widget3.ResponsiveWidget.Companion.SIZE_120x120
import app.widget3.ResponsiveWidget.Companion.SIZE_120x240
import app.widget3.ResponsiveWidget.Companion.SIZE_120x360
import app.widget3.ResponsiveWidget.Companion.SIZE_120x40
import app.widget3.ResponsiveWidget.Companion.SIZE_240x120
import app.widget3.ResponsiveWidget.Companion.SIZE_240x240
import app.widget3.ResponsiveWidget.Companion.SIZE_240x360
import app.widget3.ResponsiveWidget.Companion.SIZE_240x40
import app.widget3.ResponsiveWidget.Companion.SIZE_360x120
import app.widget3.ResponsiveWidget.Companion.SIZE_360x240
import app.widget3.ResponsiveWidget.Companion.SIZE_360x360
import app.widget3.ResponsiveWidget.Companion.SIZE_360x40
import app.widget3.ResponsiveWidget.Companion.SIZE_40x120
import app.widget3.ResponsiveWidget.Companion.SIZE_40x240
import app.widget3.ResponsiveWidget.Companion.SIZE_40x360
import app.widget3.ResponsiveWidget.Companion.SIZE_40x40

/**
 * Composable for rendering the Synthetic Widget in a screen context.
 *
 * Handles different UI states:
 * - LOADING: Displays a loading indicator while synthetic data is being retrieved.
 * - ERROR: Shows the error message.
 * - SHOW_DATA: Renders the synthetic monitoring data. When a deep link is configured,
 *   tapping the widget opens it through the login screen.
 *
 * The layout adapts to the current widget size.
 */
@Composable
fun SyntheticWidgetScreen(syntheticWidgetState: SyntheticWidgetUiState) {
    // LocalSize.current is the size Glance is composing this pass for. Every when below compares
    // it with the SIZE_ constants by exact equality, so a size equal to none of them falls through
    // to each table's default or else branch.
    val size = LocalSize.current

    // The else branch covers any other subtype of the state and renders nothing.
    return when (syntheticWidgetState) {
        is SyntheticWidgetUiState.Error -> {
            // Shows the message carried by the error state.
            Error(syntheticWidgetState.message)
        }

        is SyntheticWidgetUiState.Loading -> {
            Loading()
        }

        is SyntheticWidgetUiState.ShowData -> {
            // Compose per-size UI based on data
            val content = syntheticWidgetState
            // A null deep link and an empty one are treated the same: neither attaches a click
            // action.
            val deepLink = content.config.deepLink
            // Both branches fill the whole widget, so the tap target is the entire surface
            // whenever a deep link exists.
            val modifier = if (!deepLink.isNullOrEmpty()) {
                // The tap opens LoginActivity, not the deep link directly. The link goes in as an
                // action parameter together with the user id and account id (as strings), the
                // staging flag and the region code, plus an options bundle from WidgetActions.
                GlanceModifier.fillMaxSize().clickable(
                    actionStartActivity<LoginActivity>(
                        WidgetActions.buildActionParameters(
                            deepLink,
                            content.config.userId.toString(),
                            content.config.accountId.toString(),
                            content.config.isStaging,
                            content.config.regionCode
                        ),
                        WidgetActions.createActivityOptionsBundle()
                    )
                )
            } else {
                GlanceModifier.fillMaxSize()
            }
            // The composition size is passed on as style, and it drives every layout and font
            // choice below.
            Content(modifier = modifier, style = size, data = content.data)
        }

        else -> {}
    }
}

/**
 * Maps a size to one of two layouts and sets the addSpacer flag, the fourth positional argument.
 * For example, SIZE_240x120 gives ResponsiveRow with a spacer, SIZE_40x40 gives ResponsiveRow
 * without one, and a size listed nowhere gives ResponsiveColumn without a spacer. The layouts
 * differ in whether counts get labels and in their trailing spacer.
 */
@Composable
fun Content(
    modifier: GlanceModifier,
    style: DpSize,
    data: SyntheticWidgetData,
) {
    // Equality on DpSize, so sizes must match a constant exactly to get the tailored branch.
    when (style) {
        // These three sizes use the column layout without the 6dp gap under the title.
        SIZE_40x120, SIZE_40x240, SIZE_40x360 -> {
            ResponsiveColumn(modifier = modifier, widgetData = data, style = style, false)
        }

        // These five sizes use the column layout with a 6dp gap under the title.
        SIZE_120x120, SIZE_120x240, SIZE_120x360, SIZE_240x240, SIZE_240x360 -> {
            ResponsiveColumn(modifier = modifier, widgetData = data, style = style, true)
        }

        // SIZE_240x120 gets the row layout with a gap. It produces the same result as the
        // SIZE_360x120 group below.
        SIZE_240x120 -> {
            ResponsiveRow(modifier = modifier, widgetData = data, style = style, true)
        }

        // All four SIZE_*x40 sizes use the row layout with no gap under the title.
        SIZE_40x40, SIZE_120x40, SIZE_240x40, SIZE_360x40 -> {
            ResponsiveRow(modifier = modifier, widgetData = data, style = style, false)
        }

        // The remaining 360-wide sizes use the row layout with a gap.
        SIZE_360x120, SIZE_360x240, SIZE_360x360 -> {
            ResponsiveRow(modifier = modifier, widgetData = data, style = style, true)
        }

        else -> {
            // Fallback for sizes outside the table: column layout, no gap.
            ResponsiveColumn(modifier = modifier, widgetData = data, style = style, false)
        }
    }

}

/**
 * Builds a Column with the title, an optional 6dp gap, the counts row and a fixed 6dp bottom gap.
 * It passes showDetails = true, so counts in this layout get labels.
 */
@Composable
fun ResponsiveColumn(
    modifier: GlanceModifier,
    widgetData: SyntheticWidgetData,
    style: DpSize,
    addSpacer: Boolean,
) {
    Column(
        modifier,
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Title and subtitle are both "Counts". Whether the subtitle shows at all depends on
        // TitleRow's branch for this size: SIZE_40x40 and SIZE_40x120 draw only the title.
        TitleRow("Counts", "Counts", style)

        if (addSpacer) {
            Spacer(GlanceModifier.height(6.dp))
        }
        // defaultWeight inside this Column lets the counts row take whatever height remains after
        // the title and spacers.
        CountsRow(GlanceModifier.defaultWeight(), widgetData, style, true)
        // This bottom gap is added even when addSpacer is false, unlike in ResponsiveRow.
        Spacer(GlanceModifier.height(6.dp))

    }
}

/**
 * A full-width row with its content vertically centred. It forwards showDetails as showLabel, so
 * ResponsiveColumn callers get labelled counts and ResponsiveRow callers do not.
 */
@Composable
fun CountsRow(
    modifier: GlanceModifier,
    widgetData: SyntheticWidgetData,
    style : DpSize,
    showDetails: Boolean,
) {
    // fillMaxWidth is appended to the caller's modifier, so a weight the caller set, such as
    // defaultWeight, is kept.
    Row(modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically) {
            // The only child of the row, so this column holds all of the counts.
            CountsColumn(GlanceModifier.defaultWeight(),widgetData = widgetData, style = style, showLabel = showDetails)
    }
}

/**
 * Hosts the status rows in a full-width column aligned to the start. It passes the size and label
 * flag on to CountsColumnContent.
 */
@Composable
fun CountsColumn(
    modifier: GlanceModifier,
    widgetData: SyntheticWidgetData,
    style : DpSize,
    showLabel: Boolean,
) {
    // Critical, warning and not-alerting rows follow in that fixed order (CountsColumnContent).
    Column(modifier = GlanceModifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        // Inside run, the receiver is the CountsColumnContent instance, so the argument-less
        // Content() call resolves on it. It does not resolve to the top-level Content above, which
        // needs three arguments. It runs within this Column's scope.
        CountsColumnContent(style = style, widgetData = widgetData, showLabel = showLabel).run { Content() }
    }
}

/**
 * Draws the hex drawable tinted by the label's status color, at a size scaled to the widget. For
 * SIZE_40x40 the icon is 10 + 8 = 18dp. A label "CRITICAL" is tinted Critical, and an unknown
 * label is tinted Neutral.
 */
@Composable
fun CountsImage(
    label: String,
    style : DpSize,
) {
    // imageSizeDp sets both width and height, so the icon is always square.
    val modifier: GlanceModifier = GlanceModifier
        .size(imageSizeDp(style))
    // The tint replaces the drawable's own color, so the same hex image serves every status.
    Image(
        provider = ImageProvider(R.drawable.hex),
        contentDescription = "hex",
        modifier = modifier,
        colorFilter = ColorFilter.tint(ColorProvider(statusToColor(label))),
    )
}

/**
 * Shows the timestamp, formatted with the "h:mm a" pattern, in a layout chosen per size. The time
 * always uses titleTextStyle, and the "As of" label uses secondaryTextStyle. There is no else
 * branch, so a size matching none of the constants renders nothing.
 */
@Composable
fun TimeRow(timestamp: Long, style: DpSize) {

    // Exact DpSize equality, as in Content and TitleRow.
    when (style) {
        // The smallest size drops the "As of" label entirely.
        SIZE_40x40 -> {
            // Time only
            Text(
                text = TimeFormatter.format(timestamp, "h:mm a"),
                style = titleTextStyle(style),
            )
        }

        // Prefix and time share one Text, so both take the secondary style and wrap together.
        SIZE_40x120 -> {
            // Single line with "As of" prefix
            Text(
                text = "As of ${TimeFormatter.format(timestamp, "h:mm a")}",
                style = secondaryTextStyle(style)
            )
        }

        // Label above the time. Most column-style sizes below repeat this same block.
        SIZE_40x240 -> {
            // Vertical layout with timestamp
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_40x360 -> {
            // Vertical layout with timestamp
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_120x40 -> {
            // Vertical layout with timestamp
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_120x120 -> {
            // Vertical layout with timestamp
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_120x240 -> {
            // Vertical layout with timestamp
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_120x360 -> {
            // Vertical layout with timestamp
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        // A wide, short size puts label and time side by side, with a 4dp gap after the label.
        SIZE_240x40 -> {
            // Horizontal row with "As of" and timestamp
            Row(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                    modifier = GlanceModifier.padding(end = 4.dp)
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        // The Spacer and the Row are two sibling children of whatever layout calls TimeRow. The
        // 6dp gap is vertical only when that caller is a Column.
        SIZE_240x120 -> {
            // Spaced horizontal row with "As of" and timestamp
            Spacer(modifier = GlanceModifier.height(6.dp))
            Row(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                    modifier = GlanceModifier.padding(end = 4.dp)
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_240x240 -> {
            // Expanded vertical layout
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_240x360 -> {
            // Large vertical layout
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_360x40 -> {
            // Horizontal row with "As of" and timestamp
            Row(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                    modifier = GlanceModifier.padding(end = 4.dp)
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        // Same spaced row as SIZE_240x120, with fonts sized for SIZE_360x120.
        SIZE_360x120 -> {
            // Spaced horizontal row with "As of" and timestamp
            Spacer(modifier = GlanceModifier.height(6.dp))
            Row(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                    modifier = GlanceModifier.padding(end = 4.dp)
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_360x240 -> {
            // Expanded vertical layout
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }

        SIZE_360x360 -> {
            // Large vertical layout
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(style),
                )

                Text(
                    text = TimeFormatter.format(timestamp, "h:mm a"),
                    style = titleTextStyle(style),
                )
            }
        }
    }
}

/**
 * Normal-weight text at the base size from textSizeSp. For example, SIZE_240x240 gives 16sp and an
 * unlisted size gives 10sp.
 */
@Composable
fun secondaryTextStyle(style : DpSize) = TextStyle(
    color = HomeScreenTheme.colors.textColorPrimaryWidget,
    fontSize = textSizeSp(style),
    fontWeight = FontWeight.Normal
)

/**
 * Medium weight and 2sp larger than the secondary style. The sum uses raw float values re-wrapped
 * as sp, so SIZE_40x40 gives 8 + 2 = 10sp and an unlisted size gives 10 + 2 = 12sp.
 */
@Composable
fun titleTextStyle(style: DpSize) = TextStyle(
    color = HomeScreenTheme.colors.textColorPrimaryWidget,
    fontSize = (textSizeSp(style).value + 2.sp.value).sp,
    fontWeight = FontWeight.Medium
)

/**
 * defaultWeight exists only inside a ColumnScope, so the caller hands its scope in and with(scope)
 * brings that extension into reach. The result fills the height and shares leftover space by
 * weight.
 */
@Composable
fun maxHeightModifier(scope: ColumnScope) = with(scope) {
    GlanceModifier
        .fillMaxHeight()
        .defaultWeight()
}

/**
 * The font size reuses the numeric value of sizeDp plus 1dp as sp. For example, SIZE_360x360 gives
 * 20 + 1 = 21sp, and an unlisted size gives 17sp. Being sp, it scales with the user's font
 * setting, while the icon in dp does not.
 */
@Composable
fun countsTextStyle(style : DpSize) = TextStyle(
    color = HomeScreenTheme.colors.textColorPrimaryWidget,
    fontSize = (sizeDp(style) + 1.dp).value.sp,
    fontWeight = FontWeight.Medium
)

/**
 * Draws the bold title and, for most sizes, the subtitle. SIZE_40x40 and SIZE_40x120 show the
 * title alone. Short wide sizes put both on one line. Tall sizes stack them in a column with a 2dp
 * or 4dp gap. Like TimeRow, it has no else branch, so an unmatched size draws nothing.
 */
@Composable
fun TitleRow(title: String, subtitle: String, style: DpSize) {
    when (style) {
        // Every branch starts from titleTextStyle and only overrides the weight to Bold, so the
        // title keeps the size-based font.
        SIZE_40x40 -> {
            Text(
                text = title,
                style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold)
            )
        }

        SIZE_40x120 -> {
            Text(
                text = title,
                style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold)
            )
        }

        // The subtitle here is Medium weight rather than the secondary style's Normal.
        SIZE_40x240 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold)
                )
                Spacer(GlanceModifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        SIZE_40x360 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold)
                )
                Spacer(GlanceModifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        // One line: title on the left, subtitle at its natural width on the right.
        SIZE_120x40 -> {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top
            ) {
                // defaultWeight gives the title all remaining width, so a long title is cut to one
                // line before the subtitle is squeezed.
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.defaultWeight()
                )
                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(style),
                )
            }
        }

        // Both texts are limited to one line and fill the width.
        SIZE_120x120 -> {
            Column(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth()
                )
                Spacer(GlanceModifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style),
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth()
                )
            }
            // This spacer sits outside the inner Column, as a sibling in the caller's layout.
            // ResponsiveColumn and ResponsiveRow are both Columns, so it adds 2dp below the title
            // block.
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_120x240 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold)
                )
                Spacer(GlanceModifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        SIZE_120x360 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold)
                )
                Spacer(GlanceModifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        // Same one-line layout as SIZE_120x40, followed by a 2dp gap.
        SIZE_240x40 -> {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.defaultWeight()
                )
                Text(
                    text = subtitle,
                    maxLines = 1,
                    style = secondaryTextStyle(style),
                )
            }
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_240x120 -> {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.defaultWeight()
                )
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style),
                    maxLines = 1
                )
            }
            Spacer(GlanceModifier.height(2.dp))
        }

        // The 240-wide tall sizes use a 4dp gap between title and subtitle, where the others use
        // 2dp.
        SIZE_240x240 -> {
            Column(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth()
                )
                Spacer(GlanceModifier.height(4.dp))
                // No maxLines, so the subtitle can wrap onto as many lines as it needs.
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        SIZE_240x360 -> {
            Column(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth()
                )
                Spacer(GlanceModifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }

        // Both 360-wide short sizes share one branch. Only their font sizes differ, through
        // textSizeSp.
        SIZE_360x40, SIZE_360x120 -> {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.defaultWeight()
                )
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style),
                    maxLines = 1
                )
            }
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_360x240 -> {
            Column(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth()
                )
                Spacer(GlanceModifier.height(2.dp))
                // This is the only branch that caps the subtitle at two lines.
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style),
                    maxLines = 2
                )
            }
        }

        SIZE_360x360 -> {
            Column(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = titleTextStyle(style).copy(fontWeight = FontWeight.Bold),
                    maxLines = 1,
                    modifier = GlanceModifier.fillMaxWidth()
                )
                Spacer(GlanceModifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = secondaryTextStyle(style).copy(fontWeight = FontWeight.Medium)
                )
            }
        }
    }
}

/**
 * Lays out a Column like ResponsiveColumn, but the counts get no labels and there is no bottom 6dp
 * spacer. The counts row therefore reaches the bottom edge.
 */
@Composable
fun ResponsiveRow(
    modifier: GlanceModifier,
    widgetData: SyntheticWidgetData,
    style: DpSize,
    addSpacer: Boolean,
) {
    Column(
        modifier,
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Same fixed title and subtitle text as ResponsiveColumn. TitleRow picks the arrangement.
        TitleRow("Counts", "Counts", style)
        if (addSpacer) {
            Spacer(GlanceModifier.height(6.dp))
        }
        // showDetails = false, so CountsColumnContent is told not to show labels.
        CountsRow(GlanceModifier.defaultWeight(), widgetData, style, false)
    }
}

// Maps an alert status to its indicator color.
fun statusToColor(status: String): Color = when (status) {
    "WARNING" -> ColorTokens.Warning
    "NOT_ALERTING" -> ColorTokens.NotAlerting
    "CRITICAL" -> ColorTokens.Critical
    else -> ColorTokens.Neutral
}

/**
 * Base dimension for counts and icons. imageSizeDp adds 8dp to it and countsTextStyle adds 1 and
 * reads it as sp. For example, SIZE_240x120 is not listed and gets 16dp.
 */
fun sizeDp(style: DpSize): Dp = when (style) {
    SIZE_40x40, SIZE_40x120 -> 10.dp
    SIZE_40x240 -> 12.dp
    SIZE_120x40, SIZE_240x40, SIZE_120x120 -> 14.dp
    SIZE_240x360, SIZE_360x240 -> 18.dp
    SIZE_360x360 -> 20.dp
    else -> 16.dp
}

/**
 * Icon edge length. SIZE_40x240 gives 12 + 8 = 20dp, and any unlisted size gives 24dp.
 */
fun imageSizeDp(style: DpSize): Dp = 8.dp + sizeDp(style)

/**
 * Base text size for secondaryTextStyle, which titleTextStyle raises by 2sp. SIZE_120x120 is not
 * listed, so it gets the default 10sp.
 */
fun textSizeSp(style: DpSize): TextUnit = when (style) {
    SIZE_40x40, SIZE_120x40 -> 8.sp
    SIZE_120x240, SIZE_120x360, SIZE_240x40, SIZE_360x40 -> 12.sp
    SIZE_240x240, SIZE_240x360, SIZE_360x240 -> 16.sp
    SIZE_360x360 -> 18.sp
    SIZE_360x120 -> 14.sp
    // Listed on its own, but gives the same 12sp as the group above.
    SIZE_240x120 -> 12.sp
    else -> 10.sp
}
