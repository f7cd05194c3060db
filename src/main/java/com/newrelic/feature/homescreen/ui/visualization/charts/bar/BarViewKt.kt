/*
 * Draws a bar chart as a Glance widget layout: a header block, then a scrolling list with one
 * entry per data row. Each entry puts the row's facet label and bold value label side by side
 * above a horizontal bar. A bar's filled length is the row's value divided by its own max, times
 * 90% of the given width. Text color comes from the current color provider, and the fill color is
 * picked from the chart palette by row index.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.defaultWeight
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock
import theme2.ChartPalette

/**
 * The barWidth is passed to the header and also sets the bar length. Only its width is read here.
 */
@Composable
fun GlanceBarChartView(chartData: VisualizationViewData.BarChartData, barWidth: DpSize) {
    val rows = chartData.rows
    val header = chartData.headerData
    Column {
        GlanceHeaderBlock(
            title = header.title,
            timeWindow = header.timeWindow,
            barWidth
        )
        // The list fills the remaining space inside 8dp of padding, so rows past the visible area
        // scroll.
        LazyColumn(modifier = GlanceModifier.fillMaxSize().padding(8.dp)) {
            // At most 30 rows are shown
            items(minOf(rows.size, 30)) { index ->
                Column {
                    Row(
                        modifier = GlanceModifier.fillMaxWidth()
                    ) {
                        // Both halves use defaultWeight, so they split the row width equally. The
                        // facet is left-aligned and the value is right-aligned.
                        Row(
                            modifier = GlanceModifier.defaultWeight(),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            androidx.glance.text.Text(rows[index].displayedFacet, modifier = GlanceModifier.fillMaxWidth(), style = TextStyle(
                                color = localColorProviders.current.textColor
                            ))
                        }
                        Row(
                            modifier = GlanceModifier.defaultWeight(),
                            horizontalAlignment = Alignment.End,
                        ) {
                            androidx.glance.text.Text(
                                rows[index].valueLabel,
                                modifier = GlanceModifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = localColorProviders.current.textColor,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                    // A Box stacks its children, so the fill drawn second sits over the track.
                    // Both start at the left edge and are 12dp tall.
                    Box(
                        modifier = GlanceModifier.height(12.dp).fillMaxWidth().background(Color.Transparent)
                    ) {
                        // Track of the bar
                        Box(
                            modifier = GlanceModifier.fillMaxHeight().background(Color.LightGray).
                                cornerRadius(radius = 6.dp).width(barWidth.width * 0.9f),
                            content = {}
                        )
                        // Filled part, scaled by value / max
                        Box(
                            modifier = GlanceModifier.fillMaxHeight().background(Color(ChartPalette.pickChartColor(index, false).toULong())).
                                cornerRadius(radius = 6.dp).width(rows[index].value.toFloat() / rows[index].max.toFloat() * (barWidth.width * 0.9f)),
                            content = {}
                        )
                    }
                    // This adds a fixed 12dp gap after every bar, including the last one.
                    Spacer(modifier = GlanceModifier.height(12.dp))
                }
            }
        }
    }
}
