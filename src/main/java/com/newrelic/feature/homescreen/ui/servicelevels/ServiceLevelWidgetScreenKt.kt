/*
 * Renders a Glance home-screen widget for one service level, choosing what to show from the UI
 * state and from the size read through LocalSize. Error and loading states hand off to shared
 * composables. The data state wraps the content in a tap action that opens LoginActivity with a
 * deep link and account parameters. Content picks a row or column arrangement, and each section
 * composable (title, time, target and period) switches on exact size constants to set text, line
 * limits, spacing and styles. Font sizes come from per-size tables, so a new size has to be added
 * to every when block and to both tables, or it falls into their else branches.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.compose.ui.graphics.Color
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
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import app.widget3.ResponsiveWidget
import app.widget3.ResponsiveWidget.Companion.SIZE_40x40
import app.widget3.ResponsiveWidget.Companion.SIZE_40x120
import app.widget3.ResponsiveWidget.Companion.SIZE_40x240
import app.widget3.ResponsiveWidget.Companion.SIZE_40x360
import app.widget3.ResponsiveWidget.Companion.SIZE_120x40
import app.widget3.ResponsiveWidget.Companion.SIZE_120x120
import app.widget3.ResponsiveWidget.Companion.SIZE_120x240
import app.widget3.ResponsiveWidget.Companion.SIZE_120x360
import app.widget3.ResponsiveWidget.Companion.SIZE_240x40
import app.widget3.ResponsiveWidget.Companion.SIZE_240x120
import app.widget3.ResponsiveWidget.Companion.SIZE_240x240
import app.widget3.ResponsiveWidget.Companion.SIZE_240x360
import app.widget3.ResponsiveWidget.Companion.SIZE_360x40
import app.widget3.ResponsiveWidget.Companion.SIZE_360x120
import app.widget3.ResponsiveWidget.Companion.SIZE_360x240
import app.widget3.ResponsiveWidget.Companion.SIZE_360x360
import app.widget3.WidgetActions

import com.newrelic.common.date.NRTime
import com.newrelic.core.link.DeepLinks
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData
import com.newrelic.feature.homescreen.theme.HomeScreenTheme
import com.newrelic.feature.homescreen.ui.Error
import com.newrelic.feature.homescreen.ui.Loading
import com.newrelic.feature.login.LoginActivity

import format.TimeFormatter

/**
 * Renders exactly one of three states. The size is read once here and passed down explicitly, so
 * every nested composable switches on the same DpSize value instead of reading LocalSize again.
 */
@Suppress("MagicNumber")
@Composable
fun ServiceLevelWidgetScreen(state: ServiceLevelWidgetUiState) {
    // The value is compared by exact equality against the ResponsiveWidget constants further down,
    // so any size not among those constants falls into the else branches.
    val size = LocalSize.current

    when (state) {
        is ServiceLevelWidgetUiState.Error -> {
            // Only the message is forwarded; no size or data reaches the shared Error composable.
            Error(message = state.message)
        }

        is ServiceLevelWidgetUiState.Loading -> {
            // Shown until data is available; no size information is passed.
            Loading()
        }

        is ServiceLevelWidgetUiState.ShowData -> {
            // The modifier is built here and applied to the outermost Column of whichever layout
            // Content picks, so a tap anywhere on the widget fires the activity action.
            Content(
                GlanceModifier
                    .clickable(
                        actionStartActivity<LoginActivity>(
                            WidgetActions.buildActionParameters(
                                NRTime.ENTITY_DETAIL_DEFAULT_TIME.let {
                                    // ENTITY_DETAIL_DEFAULT_TIME is used only through its
                                    // toString() value, which becomes the time argument of the
                                    // link built from the entity GUID. The arguments to
                                    // buildActionParameters are positional: link, user id string,
                                    // account id string, staging flag, region code. Their order
                                    // must match that function's parameter order.
                                    DeepLinks.serviceLevelLink(
                                        state.data.entityGuid,
                                        it.toString()
                                    )
                                },
                                state.data.userId.toString(),
                                state.data.accountId.toString(),
                                state.data.isStaging,
                                state.data.accountRegionCode,
                            ),
                            WidgetActions.createActivityOptionsBundle(),
                        ),
                    )
                    .fillMaxSize(),
                size,
                data = state.data,
            )
        }
    }
}

/**
 * Chooses the arrangement by exact size. The four listed sizes get ResponsiveRow, where durations
 * and time sit side by side under the title. Every other value, including sizes that are not among
 * the constants, gets ResponsiveColumn, which stacks them.
 */
@Composable
private fun Content(
    modifier: GlanceModifier,
    size: DpSize,
    data: ServiceLevelWidgetData
) {
    when (size) {
        // SIZE_40x40 is not in this list, so it uses the column layout even though it ends in x40.
        ResponsiveWidget.SIZE_120x40,
        ResponsiveWidget.SIZE_240x40,
        ResponsiveWidget.SIZE_360x40,
        ResponsiveWidget.SIZE_360x120 -> {
            ResponsiveRow(modifier, data, size)
        }

        else -> {
            ResponsiveColumn(modifier, data, size)
        }
    }
}

/**
 * Stacks title, durations, time and target/period. The two weighted spacers and the weighted
 * durations share the height left after the unweighted rows, so the time and target rows sit at
 * the bottom edge.
 */
@Composable
private fun ResponsiveColumn(modifier: GlanceModifier, data: ServiceLevelWidgetData, size: DpSize) {
    Column(
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // with(data) lets name, updatedAtMillis, sloTarget and sloPeriod be read as bare names;
        // data itself is still passed whole to DurationsColumn.
        with(data) {
            TitleRow(size = size, title = name)
            Spacer(GlanceModifier.defaultWeight())
            // maxHeightModifier is a ColumnScope extension, so its weight is this Column's
            // vertical weight.
            DurationsColumn(size = size, data = data, modifier = maxHeightModifier())
            Spacer(GlanceModifier.defaultWeight())
            TimeRow(timeMillis = updatedAtMillis, size = size)
            TargetPeriodRow(target = sloTarget, period = sloPeriod, size = size)
        }
    }
}

/**
 * Places the title on top, then a bottom-aligned Row holding durations and time, then
 * target/period. In the Row, the weighted spacer absorbs leftover width. The fixed 16dp spacer
 * keeps a minimum gap between durations and time even when no width is left over.
 */
@Composable
private fun ResponsiveRow(modifier: GlanceModifier, data: ServiceLevelWidgetData, size: DpSize) {
    Column(
        modifier = modifier,
    ) {
        with(data) {
            TitleRow(size = size, title = name)
            Spacer(GlanceModifier.defaultWeight())
            Row(
                verticalAlignment = Alignment.Bottom,
            ) {
                // maxHeightModifier still resolves against the outer Column's scope. It is a
                // ColumnScope extension, and the Row only adds a RowScope receiver.
                DurationsRow(size = size, data = data, modifier = maxHeightModifier())
                // This defaultWeight resolves to RowScope, so it takes horizontal space and pushes
                // TimeRow to the right.
                Spacer(GlanceModifier.defaultWeight())
                Spacer(
                    GlanceModifier
                        .width(16.dp)
                        .fillMaxHeight(),
                )
                // For SIZE_360x120, TimeRow emits a 6dp-high Spacer before its own Row, and that
                // Spacer becomes a child of this Row.
                TimeRow(timeMillis = updatedAtMillis, size = size)
            }
            // TargetPeriodRow renders nothing for SIZE_120x40, SIZE_240x40 and SIZE_360x40. Of the
            // four row-layout sizes, only SIZE_360x120 shows target and period here.
            TargetPeriodRow(target = sloTarget, period = sloPeriod, size = size)
        }
    }
}

/**
 * Shows the service level name with a per-size container, line limit and trailing gap. Sizes
 * ending in 240 allow two lines and sizes ending in 360 allow three; the other branches set no
 * maxLines. SIZE_40x40 and SIZE_40x120 emit a bare Text. SIZE_40x240, SIZE_40x360, SIZE_120x240
 * and SIZE_120x360 use a Column with no width modifier. All other branches fill the width.
 */
@Composable
@Suppress("LongMethod", "ComplexMethod")
private fun TitleRow(title: String, size: DpSize) {
    when (size) {
        // The two smallest sizes replace the Medium weight from titleTextStyle with Bold; at
        // SIZE_40x40 the font is 8 + 2 = 10sp.
        SIZE_40x40 -> {
            Text(
                text = title,
                style = titleTextStyle(size).copy(fontWeight = FontWeight.Bold),
            )
        }

        SIZE_40x120 -> {
            Text(
                text = title,
                style = titleTextStyle(size).copy(fontWeight = FontWeight.Bold),
            )
        }

        SIZE_40x240 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_40x360 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 3,
                )
            }
        }

        SIZE_120x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                )
            }
        }

        SIZE_120x120 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                )
            }
            // A 2dp gap follows the title only for SIZE_120x120, SIZE_240x40, SIZE_240x120,
            // SIZE_360x40 and SIZE_360x120.
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_120x240 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_120x360 -> {
            Column {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 3,
                )
            }
        }

        SIZE_240x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                )
            }
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_240x120 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                )
            }
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_240x240 -> {
            Column (modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_240x360 -> {
            Column (modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 3,
                )
            }
        }

        // Both sizes share one layout, but the font still differs: titleTextStyle gives 12 + 2 =
        // 14sp for SIZE_360x40 and 14 + 2 = 16sp for SIZE_360x120.
        SIZE_360x40,
        SIZE_360x120 -> {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                )
            }
            Spacer(GlanceModifier.height(2.dp))
        }

        SIZE_360x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_360x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth()) {
                Text(
                    text = title,
                    style = titleTextStyle(size),
                    maxLines = 3,
                )
            }
        }

        else -> {
        }
    }
}


/**
 * Shows when the data was updated, formatted once and reused by every branch. SIZE_40x120 and the
 * five sizes ending in x40 or x120 other than SIZE_120x120 show "As of <time>" on one line in
 * secondary style. Taller sizes split label and time into two Text calls whose order varies.
 * SIZE_40x240 and SIZE_120x240 put the time above "As of", while the others put the label first.
 * Unlisted sizes render nothing.
 */
@Composable
@Suppress("MagicNumber", "LongMethod")
private fun TimeRow(timeMillis: Long, size: DpSize) {
    // TimeFormatter receives the raw millisecond value and the pattern string; no time zone or
    // locale is passed here.
    val timeString = TimeFormatter.format(timeMillis, "h:mm a")
    when (size) {
        // The smallest size shows only the time, in title style, with no "As of" label.
        SIZE_40x40 -> {
            Text(
                text = timeString,
                style = titleTextStyle(size),
            )
        }

        SIZE_40x120 -> {
            Text(
                text = "As of $timeString",
                style = secondaryTextStyle(size),
            )
        }

        SIZE_40x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
                Spacer(GlanceModifier.height(4.dp))
                Text(
                    text = "As of",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_40x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_120x40 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = "As of $timeString",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_120x120 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                // SIZE_120x120, SIZE_240x240 and SIZE_360x240 begin with a 4dp gap that separates
                // the time block from the weighted spacer above it in ResponsiveColumn.
                Spacer(GlanceModifier.height(4.dp))
                Text(
                    text = "As of",
                    style = secondaryTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                )
            }
        }

        SIZE_120x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
                Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = "As of",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_120x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of",
                    style = secondaryTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_240x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                // In a Row the weighted spacer takes the leftover width, so the text is pushed to
                // the end; SIZE_360x40 below does the same.
                Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = "As of $timeString",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_240x120 -> {
            // The 6dp Spacer sits outside the Row, so it becomes a separate child of the caller's
            // container. For SIZE_240x120 that container is ResponsiveColumn's Column, which gives
            // vertical space above the time.
            Spacer(GlanceModifier.height(6.dp))
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of $timeString",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_240x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Spacer(GlanceModifier.height(4.dp))
                // From this size up, the "As of" label also uses title style, so label and time
                // match in size: 16 + 2 = 18sp at SIZE_240x240.
                Text(
                    text = "As of",
                    style = titleTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                )
            }
        }

        SIZE_240x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of",
                    style = titleTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_360x40 -> {
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Spacer(GlanceModifier.defaultWeight())
                Text(
                    text = "As of $timeString",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_360x120 -> {
            Spacer(GlanceModifier.height(6.dp))
            Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of $timeString",
                    style = secondaryTextStyle(size),
                )
            }
        }

        SIZE_360x240 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Spacer(GlanceModifier.height(4.dp))
                Text(
                    text = "As of",
                    style = titleTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        SIZE_360x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                Text(
                    text = "As of",
                    style = titleTextStyle(size),
                )
                Text(
                    text = timeString,
                    style = titleTextStyle(size),
                    maxLines = 2,
                )
            }
        }

        else -> {
        }
    }
}

/**
 * Shows the SLO target with "%" appended, and the period. The outer when allows the eleven listed
 * sizes and renders nothing for SIZE_40x40, SIZE_40x120, SIZE_120x40, SIZE_240x40 and SIZE_360x40.
 * The inner when then picks the arrangement, and each outer size has its own inner branch.
 */
@Composable
@Suppress("MagicNumber", "LongMethod")
private fun TargetPeriodRow(target: String, period: String, size: DpSize) {
    when (size) {
        SIZE_120x120,
        SIZE_240x120,
        SIZE_360x120,
        SIZE_40x240,
        SIZE_120x240,
        SIZE_240x240,
        SIZE_360x240,
        SIZE_40x360,
        SIZE_120x360,
        SIZE_240x360,
        SIZE_360x360 -> {
            Column(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                when (size) {
                    // target is inserted as given and followed by "%", so a target of "99.5" shows
                    // as "Target: 99.5%"; period is shown unchanged.
                    SIZE_120x120 -> {
                        Text(
                            text = "Target: $target%",
                            style = secondaryTextStyle(size),
                        )
                        Spacer(GlanceModifier.defaultWeight())
                        Text(
                            text = "Period: $period",
                            style = secondaryTextStyle(size),
                        )
                    }

                    SIZE_240x120 -> {
                        Text(
                            text = "Target: $target%",
                            style = secondaryTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(2.dp))
                        Text(
                            text = "Period: $period",
                            style = secondaryTextStyle(size),
                        )
                    }

                    SIZE_360x120 -> {
                        // Target and period sit on one line with an 8dp gap; this is the only size
                        // where they are side by side.
                        Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                            Text(
                                text = "Target: $target%",
                                style = secondaryTextStyle(size),
                            )
                            Spacer(GlanceModifier.width(8.dp))
                            Text(
                                text = "Period: $period",
                                style = secondaryTextStyle(size),
                            )
                        }
                    }

                    // From here, labels and values go on separate lines. The gap between the
                    // target pair and the period pair is 2dp here and 4dp for SIZE_120x240 and
                    // SIZE_240x240. It is 6dp for SIZE_40x360 and SIZE_240x360, and 8dp for
                    // SIZE_120x360, SIZE_360x240 and SIZE_360x360.
                    SIZE_40x240 -> {
                        Text(
                            text = "Target:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = "$target%",
                            style = secondaryTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(2.dp))
                        Text(
                            text = "Period:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = period,
                            style = secondaryTextStyle(size),
                        )
                    }

                    SIZE_120x240, SIZE_240x240 -> {
                        Text(
                            text = "Target:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = "$target%",
                            style = secondaryTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(4.dp))
                        Text(
                            text = "Period:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = period,
                            style = secondaryTextStyle(size),
                        )
                    }

                    // Values use title style while labels stay secondary. The exceptions are
                    // SIZE_240x360 and SIZE_360x360, where the labels use title style too.
                    SIZE_40x360 -> {
                        Text(
                            text = "Target:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = "$target%",
                            style = titleTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(6.dp))
                        Text(
                            text = "Period:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = period,
                            style = titleTextStyle(size),
                        )
                    }

                    SIZE_120x360, SIZE_360x240 -> {
                        Text(
                            text = "Target:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = "$target%",
                            style = titleTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(8.dp))
                        Text(
                            text = "Period:",
                            style = secondaryTextStyle(size),
                        )
                        Text(
                            text = period,
                            style = titleTextStyle(size),
                        )
                    }

                    SIZE_240x360 -> {
                        Text(
                            text = "Target:",
                            style = titleTextStyle(size),
                        )
                        Text(
                            text = "$target%",
                            style = titleTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(6.dp))
                        Text(
                            text = "Period:",
                            style = titleTextStyle(size),
                        )
                        Text(
                            text = period,
                            style = titleTextStyle(size),
                        )
                    }

                    SIZE_360x360 -> {
                        Text(
                            text = "Target:",
                            style = titleTextStyle(size),
                        )
                        Text(
                            text = "$target%",
                            style = titleTextStyle(size),
                        )
                        Spacer(GlanceModifier.height(8.dp))
                        Text(
                            text = "Period:",
                            style = titleTextStyle(size),
                        )
                        Text(
                            text = period,
                            style = titleTextStyle(size),
                        )
                    }

                    else -> {
                    }
                }
            }
        }

        else -> {
        }
    }
}

/**
 * Title text is 2sp larger than secondary text at every size. The base comes from textSizeForSize,
 * 2 is added to the raw float values, and the sum is rebuilt as sp. For SIZE_360x120 that is 14 +
 * 2 = 16sp.
 */
@Composable
private fun titleTextStyle(size: DpSize): TextStyle {
    return TextStyle(
        color = titleTextColor(),
        fontSize = (textSizeForSize(size).value + 2.sp.value).sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Returns the same theme color as secondaryTextColor, so title and secondary text differ only in
 * size and weight.
 */
@Composable
private fun titleTextColor(): ColorProvider {
    return HomeScreenTheme.colors.textColorPrimaryWidget
}

/**
 * The font size comes from the dp table in paddingForSize, not from textSizeForSize. One dp is
 * added and the numeric value is reused as sp: SIZE_240x360 gives 18dp + 1dp = 19sp. The
 * Row*Content helpers below copy this style and swap in a per-value color.
 */
@Composable
internal fun countsTextStyle(size: DpSize): TextStyle {
    return TextStyle(
        color = HomeScreenTheme.colors.textColorPrimaryWidget,
        fontSize = (paddingForSize(size) + 1.dp).value.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Uses the base size unchanged with Normal weight, e.g. 12sp at SIZE_240x40 against 14sp for title
 * text at the same size.
 */
@Composable
private fun secondaryTextStyle(size: DpSize): TextStyle {
    return TextStyle(
        color = secondaryTextColor(),
        fontSize = textSizeForSize(size),
        fontWeight = FontWeight.Normal,
    )
}

@Composable
private fun secondaryTextColor(): ColorProvider {
    return HomeScreenTheme.colors.textColorPrimaryWidget
}



/**
 * Because this is a ColumnScope extension, defaultWeight here is the Column's weight. The element
 * fills the height and shares leftover vertical space with the other weighted children. It can
 * only be called where a ColumnScope receiver is in scope.
 */
@Composable
private fun ColumnScope.maxHeightModifier(): GlanceModifier {
    return GlanceModifier.fillMaxHeight().defaultWeight()
}

/**
 * Base text size table keyed by exact DpSize equality. Several constants share a value; for
 * example SIZE_120x40 matches SIZE_40x40 at 8sp. Any size outside the constants gets 10sp.
 */
private fun textSizeForSize(size: DpSize): TextUnit {
    return when (size) {
        SIZE_40x40 -> 8.sp
        SIZE_40x120, SIZE_40x240, SIZE_40x360 -> 10.sp

        SIZE_120x40 -> 8.sp

        SIZE_120x120 -> 10.sp

        SIZE_120x240,
        SIZE_120x360,
        SIZE_240x40,
        SIZE_240x120,
        SIZE_360x40,
        -> 12.sp

        SIZE_360x120 -> 14.sp

        SIZE_240x240,
        SIZE_240x360,
        SIZE_360x240,
        -> 16.sp

        // The largest entry; titleTextStyle turns it into 20sp.
        SIZE_360x360 -> 18.sp

        else -> 10.sp
    }
}

// Base size of the counts text for each widget size
@Suppress("MagicNumber")
internal fun paddingForSize(size: DpSize): Dp = when (size) {
    // SIZE_40x40 and SIZE_40x120 share 10dp, which countsTextStyle turns into 11sp text; any
    // unlisted size falls back to 16dp and so 17sp.
    SIZE_40x40, SIZE_40x120 -> 10.dp
    SIZE_40x240 -> 12.dp
    SIZE_40x360 -> 16.dp

    SIZE_120x40, SIZE_120x120 -> 14.dp
    SIZE_120x240 -> 16.dp
    SIZE_120x360 -> 16.dp

    SIZE_240x40 -> 14.dp
    SIZE_240x120 -> 16.dp
    SIZE_240x240 -> 16.dp
    SIZE_240x360 -> 18.dp

    SIZE_360x40 -> 16.dp
    SIZE_360x120 -> 16.dp
    SIZE_360x240 -> 18.dp
    SIZE_360x360 -> 20.dp

    else -> 16.dp
}

/**
 * Emits the "1d: " label and the value from sloCompliance[1] inside a caller's Row. The value's
 * color is that entry's color converted through Color and wrapped in a fixed ColorProvider.
 * sloCompliance needs at least two entries, or the index access throws.
 */
@Composable
private fun RowScope.Row1Content(
    size: DpSize,
    data: ServiceLevelWidgetData,
) {
    // The 1dp leading spacer separates this pair from whatever comes before it in the Row.
    Spacer(modifier = GlanceModifier.width(1.dp))
    Text(
        text = "1d: ",
        style = countsTextStyle(size),
        maxLines = 1,
    )
    // The percentage string is shown as given and, like the label, is held to one line.
    Text(
        text = data.sloCompliance[1].percentage,
        style =
            countsTextStyle(size).copy(
                color = ColorProvider(Color(data.sloCompliance[1].color)),
            ),
        maxLines = 1,
    )
}

/**
 * Same pattern as Row1Content with the "7d: " label, reading sloCompliance[2], so at least three
 * entries are needed.
 */
@Composable
private fun RowScope.Row2Content(
    size: DpSize,
    data: ServiceLevelWidgetData,
) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    Text(
        text = "7d: ",
        style = countsTextStyle(size),
        maxLines = 1,
    )
    Text(
        text = data.sloCompliance[2].percentage,
        style =
            countsTextStyle(size).copy(
                color = ColorProvider(Color(data.sloCompliance[2].color)),
            ),
        maxLines = 1,
    )
}

/**
 * Same pattern with the "28d: " label, reading sloCompliance[3], so four entries are needed; none
 * of the three helpers reads index 0.
 */
@Composable
private fun RowScope.Row3Content(
    size: DpSize,
    data: ServiceLevelWidgetData,
) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    Text(
        text = "28d: ",
        style = countsTextStyle(size),
        maxLines = 1,
    )
    Text(
        text = data.sloCompliance[3].percentage,
        style =
            countsTextStyle(size).copy(
                color = ColorProvider(Color(data.sloCompliance[3].color)),
            ),
        maxLines = 1,
    )
}
