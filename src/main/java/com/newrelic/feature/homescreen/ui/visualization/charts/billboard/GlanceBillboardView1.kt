/*
 * Renders a billboard visualization inside a Glance app widget: a header block followed by one or
 * more metric tiles. A GlanceBillboardView1 holds the billboard data and the widget size. Its
 * invoke extension on ColumnScope is called from a parent Column, so the tile area can take the
 * height left under the header. When there is exactly one value, that value fills the area as one
 * large tile; otherwise each value becomes a fixed-height row in a scrolling list. The widget size
 * feeds the header, the row height, the icon size and the text sizes.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.billboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock
import com.newrelic.feature.homescreen.ui.issues.secondaryTextColor
import com.newrelic.feature.homescreen.ui.issues.secondaryTextStyle
import com.newrelic.feature.homescreen.ui.issues.textFontSize

/**
 * Holds the billboard data and the widget DpSize; invoke reads both on every composition and never
 * changes them.
 */
internal class GlanceBillboardView1(
    private val data: VisualizationViewData.BillboardData,
    private val size: DpSize
) {

    /**
     * Draws the header and then the tiles; it must run inside a ColumnScope because the
     * single-tile layout uses defaultWeight, which only exists there.
     */
    @Composable
    @Suppress("LongMethod")
    operator fun ColumnScope.invoke() {
        val data = data
        GlanceHeaderBlock(
            title = data.headerData.title,
            timeWindow = data.headerData.timeWindow,
            size = size
        )

        // The number of values picks the layout: one value gets the large tile, while zero or two
        // or more go to the list, so an empty list shows the header above an empty LazyColumn.
        val billBoardData = data.values
        if (billBoardData.size == 1) {
            val billboard = billBoardData.first()
            // A null threshold color means the tile has no fill; this flag and the alert level go
            // to getBillboardTextColor, whose result colors the value and the suffix.
            val isBGColorAvailable = billboard.thresholdColor != null
            // defaultWeight makes the tile take the height left under the header rather than the
            // whole widget, and the 8dp bottom padding keeps it off the widget edge.
            Column(modifier = GlanceModifier.fillMaxSize().defaultWeight().padding(bottom = 8.dp)) {
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(Color(billboard.thresholdColor ?: -0))
                ) {
                    Column(
                        modifier = GlanceModifier.fillMaxSize(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Value, arrow and percent change sit on one line aligned to the bottom,
                        // so the smaller 18sp percent text lines up with the foot of the 36sp
                        // value.
                        Row(
                            modifier = GlanceModifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            billboard.valueString?.let {
                                Text(
                                    it,
                                    style = TextStyle(
                                        color = getBillboardTextColor(
                                            billboard.thresholdAlertLevel,
                                            isBGColorAvailable
                                        ),
                                        fontSize = 36.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                            Spacer(GlanceModifier.height(4.dp))
                            billboard.arrow?.let {
                                // Only an arrow value of exactly 1 shows the upward icon; any
                                // other non-null value, such as 0 or -1, shows the downward icon,
                                // and a null arrow shows neither icon nor the spacer after it.
                                if (it.toInt() == 1) {
                                    Image(
                                        provider = ImageProvider(R.drawable.arrow_upward),
                                        contentDescription = "arrow up",
                                        modifier = GlanceModifier.size(getBillboardPadding(size)).padding(bottom = 8.dp),
                                        contentScale = ContentScale.Fit,
                                        colorFilter = ColorFilter.tint(localColorProviders.current.arrowIconColor)
                                    )
                                } else {
                                    Image(
                                        provider = ImageProvider(R.drawable.arrow_downward),
                                        contentDescription = "arrow down",
                                        modifier = GlanceModifier.size(getBillboardPadding(size)).padding(bottom = 8.dp),
                                        contentScale = ContentScale.Fit,
                                        colorFilter = ColorFilter.tint(localColorProviders.current.arrowIconColor)
                                    )
                                }
                                Spacer(GlanceModifier.height(4.dp))
                            }
                            // The percent change uses its own theme color, not the threshold-based
                            // color, so it looks the same on a filled or a transparent tile.
                            billboard.percentChangeString?.let {
                                Text(
                                    it,
                                    style = TextStyle(
                                        color = localColorProviders.current.percentChangeTextColor,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                )
                            }
                        }
                        // The suffix sits on its own line below the value row, drawn at 22sp in
                        // the same color as the value.
                        billboard.suffix?.let {
                            Text(
                                it,
                                style = TextStyle(
                                    color = getBillboardTextColor(
                                        billboard.thresholdAlertLevel,
                                        isBGColorAvailable
                                    ),
                                    fontSize = 22.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // With several values the tiles scroll in a LazyColumn; the 8dp padding frames the
            // list, and each tile below sets its own height.
            LazyColumn(modifier = GlanceModifier.fillMaxSize().padding(8.dp)) {
                items(billBoardData) { billboard ->
                    val isBGColorAvailable = billboard.thresholdColor != null
                    Column(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(size.height / 2).padding(bottom = 8.dp)
                    ) {
                        Box(
                            modifier = GlanceModifier
                                .fillMaxSize()
                                .background(Color(billboard.thresholdColor ?: -0))
                        ) {
                            // Unlike the single tile, this inner column is not stretched, and its
                            // 4dp padding insets the text inside the colored box.
                            Column(
                                modifier = GlanceModifier.padding(4.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    horizontalAlignment = Alignment.Start,
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    billboard.valueString?.let {
                                        Text(
                                            it,
                                            style = TextStyle(
                                                color = secondaryTextColor(),
                                                fontSize = (size.textFontSize().value + 2.sp.value).sp,
                                                fontWeight = FontWeight.Bold
                                            ).copy(
                                                color = getBillboardTextColor(
                                                    billboard.thresholdAlertLevel,
                                                    isBGColorAvailable
                                                ),
                                                fontWeight = FontWeight.Medium
                                            )
                                        )
                                    }
                                    billboard.arrow?.let {
                                        // Same rule as the single tile: 1 means up and any other
                                        // non-null value means down; here no spacer or bottom
                                        // padding is added, so the icon sits right after the
                                        // value.
                                        if (it.toInt() == 1) {
                                            Image(
                                                provider = ImageProvider(R.drawable.arrow_upward),
                                                contentDescription = "arrow up",
                                                modifier = GlanceModifier.size(
                                                    getBillboardPadding(
                                                        size
                                                    )
                                                ),
                                                colorFilter = ColorFilter.tint(localColorProviders.current.arrowIconColor)
                                            )
                                        } else {
                                            Image(
                                                provider = ImageProvider(R.drawable.arrow_downward),
                                                contentDescription = "arrow down",
                                                modifier = GlanceModifier.size(
                                                    getBillboardPadding(
                                                        size
                                                    )
                                                ),
                                                colorFilter = ColorFilter.tint(localColorProviders.current.arrowIconColor)
                                            )
                                        }
                                    }
                                    // The percent change takes the size-based secondary style but
                                    // swaps in the percent-change color from the theme.
                                    billboard.percentChangeString?.let {
                                        Text(
                                            it,
                                            style = secondaryTextStyle(size).copy(
                                                color = localColorProviders.current.percentChangeTextColor,
                                            )
                                        )
                                    }
                                }
                                // The suffix reuses the secondary style with the threshold-based
                                // color and Medium weight, matching the value above it.
                                billboard.suffix?.let {
                                    Text(
                                        it,
                                        style = secondaryTextStyle(size).copy(
                                            color = getBillboardTextColor(
                                                billboard.thresholdAlertLevel,
                                                isBGColorAvailable
                                            ),
                                            fontWeight = FontWeight.Medium
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
