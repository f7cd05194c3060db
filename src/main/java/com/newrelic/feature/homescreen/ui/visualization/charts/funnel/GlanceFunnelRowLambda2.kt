/*
 * Supplies row content for a Glance funnel layout: a 1dp vertical divider in the theme's outline
 * colour, then a full-size column whose lines and gap come from GlanceFunnelSpacersLambda1.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.funnel

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.width
import androidx.glance.layout.fillMaxSize
import androidx.compose.ui.unit.Dp
import androidx.glance.unit.ColorProvider
import theme2.ColorTokens

/**
 * The divider is emitted before the column, so it sits at the row's start.
 */
public val GlanceFunnelRowLambda2: @Composable RowScope.() -> Unit = {
    Spacer(GlanceModifier.width(Dp(1f)).background(ColorProvider(ColorTokens.outline)))
    Column(modifier = GlanceModifier.fillMaxSize(), content = GlanceFunnelSpacersLambda1)
}
