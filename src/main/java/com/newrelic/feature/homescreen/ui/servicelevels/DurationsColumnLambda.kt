/*
 * Draws four labelled compliance figures stacked top to bottom, one row each, for the 2h, 1d, 7d
 * and 28d windows. Each row pairs a label in the shared counts style with the matching percentage
 * from data.sloCompliance. That percentage is recoloured with its entry's own color value. The
 * list is read by fixed index 0 to 3, so it must hold at least four entries ordered to match those
 * labels, or indexing throws.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

/**
 * size only reaches countsTextStyle, so it sets the text style of every label and value; modifier
 * goes on the outer column alone, while each row fills its width.
 */
@Composable
internal fun DurationsColumn(
    size: DpSize,
    modifier: GlanceModifier,
    data: ServiceLevelWidgetData,
) {
    Column(modifier = modifier) {
        // Each row starts at the left edge and centres its label and value vertically against each
        // other.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // maxLines = 1 keeps a long label or percentage from wrapping and making the row
            // taller.
            Text(
                "2h: ",
                style = countsTextStyle(size),
                maxLines = 1,
            )
            // The value copies the label's style and replaces only its color, wrapping the entry's
            // Long color in Color and then ColorProvider, so every other style field matches the
            // label.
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
        // Index 1 pairs with the 1d label.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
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
        // Index 2 pairs with the 7d label.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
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
        // The last row reads index 3, the highest index this layout needs.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "28d: ",
                style = countsTextStyle(size),
                maxLines = 1,
            )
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
