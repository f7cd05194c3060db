/*
 * Holds the reusable content for the widget's loading state: a bold caption, an 8-unit spacer and
 * an indeterminate progress indicator.
 */
package com.newrelic.feature.homescreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.newrelic.feature.homescreen.theme.HomeScreenTheme
import spacing.WidgetSpacer

object GlanceComposables {
  // Content shown while the widget data is loading
  val glanceLambda: @Composable () -> Unit = {
    val style = TextStyle(
      color = HomeScreenTheme.colors.onSurfaceVariantWidget,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
    Text(
      text = "Loading Data",
      modifier = GlanceModifier,
      style = style
    )
    WidgetSpacer(8, GlanceModifier)
    CircularProgressIndicator()
  }
}
