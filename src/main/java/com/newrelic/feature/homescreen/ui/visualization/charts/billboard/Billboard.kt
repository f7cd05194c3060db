/*
 * Draws a billboard chart inside a home screen widget and picks its padding and text color. The
 * view fills the widget with a column and hands drawing to GlanceBillboardView1 in that column's
 * scope. Padding comes from the widget's size bucket, and text color comes from the threshold and
 * the useDarkText flag.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.billboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider
import app.widget3.ResponsiveWidget
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.theme.HomeScreenTheme

/**
 * Draws the billboard filling the widget.
 */
@Composable
fun GlanceBillboardView(billboardData: VisualizationViewData.BillboardData, size: DpSize) {
    Column(modifier = GlanceModifier.fillMaxSize()) {
        // Keeps the ColumnScope, because inside with the receiver becomes GlanceBillboardView1.
        val scope = this
        // Calls the ColumnScope extension invoke, so the content is laid out as children of this
        // column.
        with(GlanceBillboardView1(billboardData, size)) { scope.invoke() }
    }
}

// Padding per widget size bucket, plus a fixed 4dp. Example: 14 + 4 = 18dp.
fun getBillboardPadding(size: DpSize): Dp {
    // Sizes are matched by equality against the ResponsiveWidget constants, and the first match
    // wins. Any size that equals no bucket gets 16dp.
    val padding = when (size) {
        ResponsiveWidget.SIZE_40x40, ResponsiveWidget.SIZE_40x120 -> 10.dp
        ResponsiveWidget.SIZE_40x240 -> 10.dp
        // For example, 40x360 gives 16 + 4 = 20dp, while 40x40 gives 10 + 4 = 14dp.
        ResponsiveWidget.SIZE_40x360 -> 16.dp
        ResponsiveWidget.SIZE_120x40, ResponsiveWidget.SIZE_120x120 -> 12.dp
        ResponsiveWidget.SIZE_120x240 -> 14.dp
        ResponsiveWidget.SIZE_120x360 -> 14.dp
        ResponsiveWidget.SIZE_240x40 -> 14.dp
        ResponsiveWidget.SIZE_240x120 -> 14.dp
        ResponsiveWidget.SIZE_240x240 -> 14.dp
        ResponsiveWidget.SIZE_240x360 -> 16.dp
        ResponsiveWidget.SIZE_360x40 -> 14.dp
        ResponsiveWidget.SIZE_360x120 -> 14.dp
        ResponsiveWidget.SIZE_360x240 -> 16.dp
        ResponsiveWidget.SIZE_360x360 -> 18.dp
        else -> 16.dp
    }
    // The 4dp is added to every branch, including the fallback, so results run from 14dp (40-wide
    // buckets) to 22dp (360x360).
    return 4.dp + padding
}

/**
 * Warning always takes precedence and gives warningText, whatever useDarkText says. Other
 * thresholds give darkText when useDarkText is true, otherwise text.
 */
@Composable
fun getBillboardTextColor(
    threshold: VisualizationViewData.BillboardData.Threshold?,
    useDarkText: Boolean,
): ColorProvider = when {
    // A null threshold fails this test and falls through to the useDarkText check.
    threshold == VisualizationViewData.BillboardData.Threshold.Warning -> HomeScreenTheme.colors.warningText
    useDarkText -> HomeScreenTheme.colors.darkText
    else -> HomeScreenTheme.colors.text
}
