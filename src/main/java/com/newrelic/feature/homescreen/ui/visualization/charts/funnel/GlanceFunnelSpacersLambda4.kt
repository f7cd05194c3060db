package com.newrelic.feature.homescreen.ui.visualization.charts.funnel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.unit.ColorProvider
import theme2.ColorTokens

// A 1dp line, a 30dp transparent gap, then another 1dp line.
public val GlanceFunnelSpacersLambda4: @Composable ColumnScope.() -> Unit = {
    Spacer(GlanceModifier.height(Dp(1f)).background(ColorProvider(ColorTokens.outline)))
    Spacer(GlanceModifier.height(Dp(30f)).background(Color.Transparent))
    Spacer(GlanceModifier.height(Dp(1f)).background(ColorProvider(ColorTokens.outline)))
}
