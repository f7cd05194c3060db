/*
 * Supplies a ready-made Glance lazy-list item: a spacer with 1dp top padding and 2dp height,
 * filled with the home-screen theme's widget outline colour.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.background
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.padding
import com.newrelic.feature.homescreen.theme.HomeScreenTheme

/**
 * As an object property, the lambda is created once and the same instance is reused wherever the
 * item is added.
 */
internal object GlanceLogTableLambda1 {
    // Lazy list item that draws a thin, theme-coloured separator line.
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            GlanceModifier.padding(top = 1.dp).height(2.dp)
                .background(HomeScreenTheme.colors.outlineWidget)
        )
    }
}
