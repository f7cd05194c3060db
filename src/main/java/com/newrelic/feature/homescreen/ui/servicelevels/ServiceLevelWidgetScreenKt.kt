package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData
import app.widget3.ResponsiveWidget

/**
 * Lays out the widget as title, target and period, the compliance values, then the update time.
 * The split layout reads sloCompliance[0] through [3], so it needs at least four entries or
 * indexing throws.
 */
@Composable
fun ResponsiveRow(
    size: DpSize,
    modifier: GlanceModifier,
    data: ServiceLevelWidgetData,
) {
    Column(modifier = modifier) {
        AlignedTitle(data.name, size)

        TargetPeriodRow(data.sloTarget, data.sloPeriod, size)

        // Sizes are matched by exact DpSize equality against the ResponsiveWidget constants. Any
        // size not listed here falls through to the else branch.
        when (size) {
            ResponsiveWidget.SplitRowSize1,
            ResponsiveWidget.SplitRowSize2,
            ResponsiveWidget.SplitRowSize3,
            ResponsiveWidget.SplitRowSize4,
            ResponsiveWidget.SplitRowSize5,
            ResponsiveWidget.SplitRowSize6,
            -> {
                // This has to be split in to 2 rows
                // Row 1
                Row(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both inner rows take defaultWeight, so each gets half the width. Row 2
                    // repeats this, so the four values line up in two columns.
                    Row(
                        modifier = GlanceModifier.defaultWeight(),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Every cell starts with the same 1dp spacer, so the two columns keep the
                        // same left edge.
                        Spacer(modifier = GlanceModifier.width(1.dp))
                        // Index 0 is shown without a label, unlike indexes 1 to 3.
                        Text(
                            text = data.sloCompliance[0].percentage,
                            style =
                                countsTextStyle(size).copy(
                                    color = ColorProvider(Color(data.sloCompliance[0].color)),
                                ),
                            maxLines = 1,
                        )
                    }
                    Row(
                        modifier = GlanceModifier.defaultWeight(),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row1Content(size, data)
                    }
                }

                // Row 2
                Row(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = GlanceModifier.defaultWeight(),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row2Content(size, data)
                    }
                    Row(
                        modifier = GlanceModifier.defaultWeight(),
                        horizontalAlignment = Alignment.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row3Content(size, data)
                    }
                }
            }

            ResponsiveWidget.WeightedDurationsSize1,
            ResponsiveWidget.WeightedDurationsSize2,
            ResponsiveWidget.WeightedDurationsSize3,
            ResponsiveWidget.WeightedDurationsSize4,
            ResponsiveWidget.WeightedDurationsSize5,
            ResponsiveWidget.WeightedDurationsSize6,
            ResponsiveWidget.WeightedDurationsSize7,
            ResponsiveWidget.WeightedDurationsSize8,
            ResponsiveWidget.WeightedDurationsSize9,
            ResponsiveWidget.WeightedDurationsSize10,
            -> {
                // Identical spacers above and below keep the durations row midway between the
                // target rows and the time row.
                Spacer(modifier = maxHeightModifier(this))
                // This branch gives the durations row a weight, where the else branch gives it the
                // spacer modifier instead.
                DurationsRow(size, GlanceModifier.defaultWeight(), data)
                Spacer(modifier = maxHeightModifier(this))
            }

            else -> {
                Spacer(modifier = maxHeightModifier(this))
                DurationsRow(size, maxHeightModifier(this), data)
                Spacer(modifier = maxHeightModifier(this))
            }
        }

        // Shown for every size, whichever branch ran above.
        TimeRow(data.updatedAtMillis, size)
    }
}

@Composable
private fun TargetPeriodRow(
    target: String,
    period: String,
    size: DpSize,
) {
    Column {
        Spacer(modifier = GlanceModifier.height(2.dp))
        Text(text = "SLO Target: $target", style = secondaryTextStyle(size))
        Text(text = "SLO Period: $period", style = secondaryTextStyle(size))
    }
}

/**
 * The RowScope receiver means these helpers can only be called inside a Row. maxLines = 1 keeps
 * each label and value on a single line.
 */
@Composable
private fun RowScope.Row1Content(
    size: DpSize,
    data: ServiceLevelWidgetData,
) {
    Spacer(modifier = GlanceModifier.width(1.dp))
    Text(
        text = "1d: ",
        style = countsTextStyle(size),
        maxLines = 1,
    )
    // Index 1 pairs with "1d", index 2 with "7d" and index 3 with "28d".
    Text(
        text = data.sloCompliance[1].percentage,
        style =
            countsTextStyle(size).copy(
                color = ColorProvider(Color(data.sloCompliance[1].color)),
            ),
        maxLines = 1,
    )
}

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
