/*
 * Draws a funnel chart for a Glance home-screen widget. GlanceFunnelView shows the header and then
 * a lazy list of rows, each drawn by FunnelBar. Each row splits the widget width into a 20%
 * percentage label, a 60% bar track and a 20% name/value column. In the track, a filled bar scaled
 * by the row's value is centered between two transparent margins.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.funnel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock
import com.newrelic.feature.homescreen.ui.issues.secondaryTextStyle
import com.newrelic.widget.ui.util.WidgetValueFormatter
import theme2.ColorTokens

/**
 * fillRatio is the row value divided by maxValue. For example, with maxValue 200, a row value of
 * 50 and a 300dp width, the ratio is 0.25, the track is 180dp, the bar is 45dp and each margin is
 * 67.5dp.
 */
@Composable
fun FunnelBar(row: VisualizationViewData.FunnelData.FunnelRow, maxValue: Number, size: DpSize) {
    // A zero maxValue gives a zero-width bar instead of a NaN or infinite width from dividing by
    // zero.
    val fillRatio = if (maxValue.toFloat() == 0f) 0f else row.rowValue.toFloat() / maxValue.toFloat()
    Row(
        modifier = GlanceModifier.padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the same ratio in Double precision, formatted as a percent. If the formatter
        // returns null, the percentage text is skipped and the later children of the Row shift
        // left.
        val ratio = WidgetValueFormatter.formatPercent(if (maxValue.toDouble() == 0.0) 0.0 else row.rowValue.toDouble() / maxValue.toDouble())
        ratio?.let {
            Text(
                text = it,
                maxLines = 1,
                modifier =
                    GlanceModifier.padding(horizontal = 2.dp)
                        .width(size.width * 0.2f), // 20% width for text
                style = secondaryTextStyle(size)
            )
        }
        // Left transparent margin centering the bar within 60% of the width
        Row(
            modifier =
                GlanceModifier
                    .width((size.width * 0.6f - size.width * 0.6f * fillRatio) / 2)
                    .height(32.dp)
                    .background(Color.Transparent)
        ) {
        }
        // Solid bar proportional to the row value
        Box(
            modifier =
                GlanceModifier
                    .width(size.width * 0.6f * fillRatio)
                    .height(32.dp)
                    .background(ColorProvider(ColorTokens.warning)),
            contentAlignment = Alignment.Center
        ) {
        }
        // Right transparent margin ending in a 1dp edge line
        Row(
            modifier =
                GlanceModifier
                    .width((size.width * 0.6f - size.width * 0.6f * fillRatio) / 2)
                    .height(32.dp)
                    .background(Color.Transparent)
        ) {
            // The filler is 1dp narrower than the margin, so the 1dp warning-colored Spacer lands
            // exactly at the margin's right edge.
            Column(
                modifier =
                    GlanceModifier
                        .width((size.width * 0.6f - size.width * 0.6f * fillRatio) / 2 - 1.dp)
                        .height(32.dp)
            ) {
            }
            Spacer(modifier = GlanceModifier.width(1.dp).background(ColorProvider(ColorTokens.warning)))
        }
        Column(modifier = GlanceModifier.padding(horizontal = 2.dp).width(size.width * 0.2f)) {
            Text(
                text = row.rowName,
                maxLines = 1,
                style = secondaryTextStyle(size)
            )
            // The value goes through the general formatter, and the row's label is appended after
            // a space.
            Text(
                text = "${WidgetValueFormatter.getGeneralFormatter().format(row.rowValue.toDouble())} ${row.rowLabel}",
                maxLines = 1,
                style = secondaryTextStyle(size)
            )
        }
    }
}

/**
 * Every bar is scaled against the same data.maxValue, so bar widths are comparable across rows.
 */
@Composable
fun GlanceFunnelView(data: VisualizationViewData.FunnelData, size: DpSize) {
    Column(modifier = GlanceModifier.fillMaxSize()) {
        GlanceHeaderBlock(data.headerData.title, data.headerData.timeWindow, size)
        Spacer(modifier = GlanceModifier.height(4.dp))
        // Only the first seven rows are drawn, in list order, and any further rows are dropped.
        LazyColumn { items(data.rowValues.size.coerceAtMost(7)) { index -> FunnelBar(data.rowValues[index], data.maxValue, size) } }
    }
}
