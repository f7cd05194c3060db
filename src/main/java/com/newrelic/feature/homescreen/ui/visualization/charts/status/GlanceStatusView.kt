package com.newrelic.feature.homescreen.ui.visualization.charts.status

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.widget3.ResponsiveWidget

/**
 * Unlike billboard padding, no fixed 4dp is added; the bucket value is returned as is. The first
 * match wins, and unlisted sizes get 16dp. For the 240 and 360 widths, padding depends only on
 * height: 20, 24, 30 and 36dp for heights 40, 120, 240 and 360.
 */
fun DpSize.getStatusPadding(): Dp = when (this) {
    ResponsiveWidget.SIZE_40x40, ResponsiveWidget.SIZE_40x120 -> 10.dp
    ResponsiveWidget.SIZE_40x240 -> 12.dp
    ResponsiveWidget.SIZE_40x360 -> 16.dp
    ResponsiveWidget.SIZE_120x40, ResponsiveWidget.SIZE_120x120 -> 14.dp
    ResponsiveWidget.SIZE_120x240 -> 16.dp
    ResponsiveWidget.SIZE_120x360 -> 16.dp
    ResponsiveWidget.SIZE_240x40 -> 20.dp
    ResponsiveWidget.SIZE_240x120 -> 24.dp
    ResponsiveWidget.SIZE_240x240 -> 30.dp
    ResponsiveWidget.SIZE_240x360 -> 36.dp
    ResponsiveWidget.SIZE_360x40 -> 20.dp
    ResponsiveWidget.SIZE_360x120 -> 24.dp
    ResponsiveWidget.SIZE_360x240 -> 30.dp
    ResponsiveWidget.SIZE_360x360 -> 36.dp
    else -> 16.dp
}
