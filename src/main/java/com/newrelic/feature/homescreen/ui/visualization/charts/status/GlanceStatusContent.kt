/*
 * Renders a status widget from one StatusData value: a header block on top, then a colored panel
 * showing the formatted metric, its label and the status label, and below it a thin black strip of
 * small colored cells, one per entry in colorList. Everything is drawn inside one Glance
 * composable, and all sizes derive from the passed DpSize, so the caller's widget size decides the
 * panel heights and the font size.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock

/**
 * Height is the whole widget size; only its height component sizes the panel and the strip.
 */
@Composable
fun GlanceStatusView(
    statusData: VisualizationViewData.StatusData,
    height: DpSize
) {
    Column {
        // The header takes the same DpSize, so it sizes itself independently of the 90/10 split
        // below.
        GlanceHeaderBlock(title = statusData.headerData.title, timeWindow = statusData.headerData.timeWindow, height)
        Column(
            modifier = GlanceModifier
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
        ) {
            // The metric panel gets 90 percent of the height, filled with the status background
            // color, and the cell strip below gets the other 10 percent.
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height.height * .90f)
                    .background(ColorProvider(Color(statusData.backgroundColor)))
            ) {
                // The transparent background lets the parent Box's status color show through while
                // the column centers the three labels.
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(Color.Transparent),
                    verticalAlignment = Alignment.Vertical.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The value is formatted with the data's decimalPlaces formatter, then the
                    // suffix is appended directly with no separator.
                    val metric = statusData.decimalPlaces.format(statusData.metric) + statusData.metricSuffix
                    // All three texts share one font size taken from getStatusPadding's dp value
                    // reused as sp, so they scale together with the widget size.
                    Text(
                        text = metric,
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = height.getStatusPadding().value.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = statusData.metricLabel,
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = height.getStatusPadding().value.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = statusData.statusLabel,
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = height.getStatusPadding().value.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            // The black background shows through as thin gaps between the padded color cells.
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(height.height * .10f)
                    .background(ColorProvider(Color.Black))
            ) {
                // The group Rows are placed horizontally inside this Row, so the groups of ten sit
                // side by side across the strip rather than stacked.
                Row(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .background(ColorProvider(Color.Transparent)),

                ) {
                    // One row per ten colors; the last row is padded with transparent cells
                    val rows =
                        if (statusData.colorList.size % 10 == 0) (statusData.colorList.size / 10) else (statusData.colorList.size / 10) + 1
                    // With 23 colors rows is 3, and each group takes a third of the width through
                    // defaultWeight; with no colors rows is 0 and the strip stays plain black.
                    for (i in 0 until rows) {
                        Row(
                            modifier = GlanceModifier
                                .fillMaxHeight()
                                .defaultWeight()
                                .background(ColorProvider(Color.Transparent))
                        ) {
                            // Every group always lays out exactly ten equal-weight cells, so all
                            // cells are the same width; with 3 groups each cell is a thirtieth of
                            // the strip.
                            repeat(10) { index ->
                                val itemIndex = (i * 10) + index
                                // For the last group of 23 colors, indices 20 to 22 are drawn and
                                // 23 to 29 fall to the filler branch.
                                if (itemIndex < statusData.colorList.size) {
                                    // The outer Box's 2dp padding insets the colored inner Box,
                                    // leaving a black border around each cell.
                                    Box(
                                        modifier = GlanceModifier
                                            .fillMaxHeight()
                                            .defaultWeight()
                                            .padding(2.dp)
                                            .background(ColorProvider(Color.Transparent)),
                                        content = {
                                            Box(
                                                modifier = GlanceModifier
                                                    .fillMaxSize()
                                                    .background(
                                                        ColorProvider(
                                                            Color(
                                                                statusData.colorList[itemIndex]
                                                            )
                                                        )
                                                    ),
                                                content = {}
                                            )
                                        }
                                    )
                                } else {
                                    // Filler cells keep the same weight as colored ones but have
                                    // no padding or color, so they hold space and the strip's
                                    // black shows there.
                                    Box(
                                        modifier = GlanceModifier
                                            .fillMaxHeight()
                                            .defaultWeight()
                                            .background(ColorProvider(Color.Transparent)),
                                        content = {}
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
