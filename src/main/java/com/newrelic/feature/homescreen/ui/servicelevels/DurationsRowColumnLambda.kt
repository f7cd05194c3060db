/*
 * Draws the same four labelled compliance figures side by side in one horizontal row, for the
 * compact layout. The outer row fills the width and centres its four columns. Each column pushes
 * its content down by a size-dependent gap and then shows an indented label and percentage. Labels
 * use countsTextStyle(size), and each percentage reuses that style with the colour of its own
 * sloCompliance entry, read by fixed index 0 to 3.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

/**
 * modifier is extended with fillMaxWidth, so whatever the caller passes is applied first and the
 * full-width rule is appended after it.
 */
@Composable
internal fun DurationsRow(
    size: DpSize,
    modifier: GlanceModifier,
    data: ServiceLevelWidgetData,
) {
    // Horizontal centring groups the four columns in the middle of the widget instead of pinning
    // them to the start.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The columns carry no width or weight modifier, so their widths come from their content
        // rather than from an even split.
        Column {
            // The top offset is 4.dp less than paddingForSize(size); for example, a result of
            // 16.dp gives a 12.dp spacer. The value is computed separately in each of the four
            // columns.
            Spacer(modifier = GlanceModifier.height(paddingForSize(size) - 4.dp))
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 10.dp lead spacer separates each figure from the one to its left, and
                // also leaves a gap before the first.
                Spacer(modifier = GlanceModifier.width(10.dp))
                // Label and value share one line, and maxLines = 1 stops either from wrapping
                // inside its column.
                Text(
                    "2h: ",
                    style = countsTextStyle(size),
                    maxLines = 1,
                )
                // Index 0 is the 2h entry; its Long color is wrapped in Color and ColorProvider,
                // so only the value text takes that colour.
                Text(
                    data.sloCompliance[0].percentage,
                    style = countsTextStyle(size).copy(
                        color = ColorProvider(
                            Color(
                                data.sloCompliance[0].color
                            )
                        )
                    ),
                    maxLines = 1,
                )
            }
        }
        // The second column has the same structure, with the 1d label and index 1.
        Column {
            Spacer(modifier = GlanceModifier.height(paddingForSize(size) - 4.dp))
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = GlanceModifier.width(10.dp))
                Text(
                    "1d: ",
                    style = countsTextStyle(size),
                    maxLines = 1,
                )
                Text(
                    data.sloCompliance[1].percentage,
                    style = countsTextStyle(size).copy(
                        color = ColorProvider(
                            Color(
                                data.sloCompliance[1].color
                            )
                        )
                    ),
                    maxLines = 1,
                )
            }
        }
        // The third column uses the 7d label and index 2.
        Column {
            Spacer(modifier = GlanceModifier.height(paddingForSize(size) - 4.dp))
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = GlanceModifier.width(10.dp))
                Text(
                    "7d: ",
                    style = countsTextStyle(size),
                    maxLines = 1,
                )
                Text(
                    data.sloCompliance[2].percentage,
                    style = countsTextStyle(size).copy(
                        color = ColorProvider(
                            Color(
                                data.sloCompliance[2].color
                            )
                        )
                    ),
                    maxLines = 1,
                )
            }
        }
        // The last column reads index 3, so sloCompliance needs at least four entries or indexing
        // throws during composition.
        Column {
            Spacer(modifier = GlanceModifier.height(paddingForSize(size) - 4.dp))
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = GlanceModifier.width(10.dp))
                Text(
                    "28d: ",
                    style = countsTextStyle(size),
                    maxLines = 1,
                )
                // As in every column, the value's copied style differs from its label's only in
                // color.
                Text(
                    data.sloCompliance[3].percentage,
                    style = countsTextStyle(size).copy(
                        color = ColorProvider(
                            Color(
                                data.sloCompliance[3].color
                            )
                        )
                    ),
                    maxLines = 1,
                )
            }
        }
    }
}
