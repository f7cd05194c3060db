/*
 * Provides the widget's centred loading and error screens, plus a header that shows a title, a
 * time window and the time the view was drawn. Loading and Error both fill the available space
 * inside 8 dp of padding. The header scales its text styles to the widget's DpSize.
 */
package com.newrelic.feature.homescreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.newrelic.feature.homescreen.theme.HomeScreenTheme
import com.newrelic.feature.homescreen.ui.issues.secondaryTextStyle
import com.newrelic.feature.homescreen.ui.issues.titleTextStyle
import format.TimeFormatter

@Composable
fun Loading() {
  Box(
    modifier = GlanceModifier
      .fillMaxSize()
      .padding(8.dp),
    contentAlignment = Alignment.Center,
    content = GlanceComposables.glanceLambda
  )
}

@Composable
fun Error(message: String) {
  Box(
    modifier = GlanceModifier
      .fillMaxSize()
      .padding(8.dp),
    contentAlignment = Alignment.Center
  ) {
    val style = TextStyle(
      color = HomeScreenTheme.colors.errorWidget,
      fontSize = 16.sp,
      fontWeight = FontWeight.Bold
    )
    Text(
      text = message,
      modifier = GlanceModifier,
      style = style
    )
  }
}

@Composable
  fun GlanceHeaderBlock(title:String?, timeWindow:String?, size: DpSize) {
  // When the title and time window are both null or empty, nothing is drawn, not even the
  // timestamp line.
  if (title.isNullOrEmpty() && timeWindow.isNullOrEmpty()) { } else {
    Column(modifier = GlanceModifier
      .padding(
        start = 8.dp,
        top = 8.dp,
        end = 8.dp,
        bottom = 0.dp)) {
      if (!title.isNullOrEmpty()) {
        Text(
          text = title,
          style = titleTextStyle(size)
        )
      }

      if (!timeWindow.isNullOrEmpty()) {
        Text(
          text = timeWindow,
          style = secondaryTextStyle(size)
        )
      }

      // Reads the current time at composition with the pattern h:mm a, so the stamp only changes
      // when the widget is composed again.
      Text(
        text = "as of ${TimeFormatter.format(System.currentTimeMillis(), "h:mm a")}",
        style = secondaryTextStyle(size)
      )
    }
  }
}
